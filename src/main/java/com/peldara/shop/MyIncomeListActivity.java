/*
 * Screen that lists income records from the server in an XListView with pull-to-refresh only.
 * onCreate gets the shared prefs, adds the activity to ActivityStack and builds the adapter. The
 * view fields are not set here; MyIncomeListActivity_ assigns them from the layout before it calls
 * initList. initList attaches the adapter and an IncomeRefreshListener and starts a refresh, and
 * loadIncomes sends the page request to MyIncomeListResponseHandler. onResume and onPause report
 * page start and end to MobclickAgent under pageName.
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
import com.peldara.dt.model2.OrderRecord;
import com.peldara.dt.util.ActivityStack;
import com.peldara.dt.util.ApiClient;
import com.peldara.dt.util.CorePrefs;
import com.peldara.dt.util.ToastUtil;
import com.peldara.dt.view.XListView;
import com.loopj.android.http.RequestParams;

import java.util.Date;

public class MyIncomeListActivity extends FragmentActivity
{
	//region views.
	public XListView listView;

	public TextView titleView;
	public ImageButton backButton;

	public View emptyView;
	//endregion

	int pageIndex = 1;
	/**
	 * Sent as pageindex and pagesize; the index starts at 1, and nothing in this class changes
	 * either value.
	 */
	int pageSize = 20;
    private final String pageName = "IncomeListPage";
    MyIncomeListActivity activity;

    Date startTime = new Date();

    private CorePrefs session;
    protected QuickAdapter<OrderRecord> adapter;

    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        activity = this;
        session = CorePrefs.getInstance(activity);
        // Paired with ActivityStack.remove in onDestroy.
        ActivityStack.add(this);
        adapter = new IncomeListAdapter(this, activity);
	}

	@Override
	protected void onDestroy()
	{
		ActivityStack.remove(this);
		super.onDestroy();
	}

	final void close()
	{
		activity.finish();
		activity.overridePendingTransition(2130968587, 2130968588);
	}

    protected final void initList()
    {
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setListViewListener(new IncomeRefreshListener(this));
        // Called after the adapter and listener are set, so the refresh it starts has both in
        // place.
        listView.startRefresh();
    }

    public final void loadIncomes()
    {
        // Offline: the message is shown and both the refresh and load-more indicators are stopped,
        // so the list leaves its loading state without a request.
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
        // memberid comes from the logged-in user that MainApplication holds.
        params.put("memberid", String.valueOf(MainApplication.getInstance().getUserInfo().getMemberId()));
        ApiClient.getInstance().listBalance(params, new MyIncomeListResponseHandler(this));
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

    public final void openMyTab()
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // With FLAG_ACTIVITY_CLEAR_TOP, a MainTabActivity_ already in the task is brought forward
        // and the activities above it are closed; the "my" tab_tag extra goes with it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(activity, MainTabActivity_.class);
        intent.putExtra("tab_tag", "my");
        activity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // finish is called after super, so the screen closes even when super only pops a fragment
        // back stack; the exit uses the same animation pair as close.
        super.onBackPressed();
        activity.finish();
        activity.overridePendingTransition(2130968587, 2130968588);
    }
}
