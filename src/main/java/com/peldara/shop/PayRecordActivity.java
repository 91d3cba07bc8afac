/*
 * Screen that lists withdrawal records for the user's site in an XListView with pull-to-refresh
 * only. onCreate prepares prefs, adds the activity to ActivityStack and builds the adapter.
 * PayRecordActivity_ later fills the view fields and notifyType and calls initList, which attaches
 * a PayRecordListListener and starts a refresh. loadRecords sends the page request, and
 * PayRecordResponseHandler handles the result. close acts differently when the screen was opened
 * with notify_type "tixian".
 */
package com.peldara.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.joanzapata.android.QuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.peldara.dt.model2.Withdrawal;
import com.peldara.dt.util.ActivityStack;
import com.peldara.dt.util.ApiClient;
import com.peldara.dt.util.CorePrefs;
import com.peldara.dt.util.ToastUtil;
import com.peldara.dt.view.XListView;
import com.loopj.android.http.RequestParams;

import java.util.Date;

public class PayRecordActivity extends FragmentActivity
{
	//region views.
	public TextView countView;
	public XListView listView;
	public View emptyView;
	public ImageButton backButton;
    public TextView titleView;
	//endregion

	int pageIndex = 1;
	int pageSize = 20;

	private final String pageName = "SelectBankPage";
	PayRecordActivity activity;
    /**
     * Set from the notify_type extra; with the empty default, close only finishes.
     */
    public String notifyType = "";

    Date startTime = new Date();

    private CorePrefs session;
    protected QuickAdapter<Withdrawal> adapter;

    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

        activity = this;
        session = CorePrefs.getInstance(activity);
        ActivityStack.add(this);
        adapter = new PayRecordAdapter(this, activity);
	}

	@Override
	protected void onDestroy()
	{
		ActivityStack.remove(this);
		super.onDestroy();
	}

	final void close()
	{
        // For "tixian", a MainTabActivity_ is started before finishing, so leaving opens the main
        // tabs.
        if(notifyType.equals("tixian")) {
            Intent intent = new Intent();
            intent.setClass(activity, MainTabActivity_.class);
            activity.startActivity(intent);
            activity.finish();
            overridePendingTransition(2130968587, 2130968588);
        }else {
            activity.finish();
            activity.overridePendingTransition(2130968587, 2130968588);
        }
	}

    protected final void initList()
    {
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setListViewListener(new PayRecordListListener(this));
        listView.startRefresh();
    }

    public final void loadRecords()
    {
        // Offline: a toast is shown and both list indicators are stopped, so the refresh begun by
        // initList ends without a request.
        if (!this.session.isNetworkAvailable())
        {
            ToastUtil.makeText(activity, getString(2131034434), Toast.LENGTH_SHORT).show();
            listView.stopRefresh();
            listView.stopLoadMore();
            return;
        }

        RequestParams params = new RequestParams();
        params.put("pageindex", String.valueOf(pageIndex));
        params.put("pagesize", String.valueOf(pageSize));
        // Records are requested by the current user's siteid, not by memberid.
        params.put("siteid", String.valueOf(MainApplication.getInstance().getUserInfo().getSiteId()));
        ApiClient.getInstance().listPayApply(params, new PayRecordResponseHandler(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onBackPressed() {
        // finish follows super so the screen closes even when super only pops a fragment back
        // stack, with the same exit animation as close.
        super.onBackPressed();
        activity.finish();
        activity.overridePendingTransition(2130968587, 2130968588);
    }
}
