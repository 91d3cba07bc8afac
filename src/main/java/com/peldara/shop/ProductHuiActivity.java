/*
 * Screen that lists Activity2 items from the server in an XListView with pull-to-refresh only and
 * a row click handler. onCreate prepares prefs, adds the activity to ActivityStack and builds a
 * ProductHuiAdapter. listView and the other view fields are public and must be assigned before
 * initList, which attaches the adapter and listeners and starts a refresh. loadProducts sends one
 * page request through listHuodong, and ProductHuiResponseHandler handles the result. Page visits
 * are reported to MobclickAgent under pageName.
 */
package com.peldara.shop;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.joanzapata.android.QuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.peldara.dt.model2.Activity2;
import com.peldara.dt.util.ActivityStack;
import com.peldara.dt.util.ApiClient;
import com.peldara.dt.util.CorePrefs;
import com.peldara.dt.util.ToastUtil;
import com.peldara.dt.view.XListView;
import com.loopj.android.http.RequestParams;

import java.util.Date;

public class ProductHuiActivity extends FragmentActivity
{
	//region views.
	public XListView listView;
    public View headerView;

	public ImageButton backButton;
	//endregion

	int pageIndex = 1;
	int pageSize = 20;

	private final String pageName = "ProductHui";
	ProductHuiActivity activity;

    Date startTime = new Date();

    private CorePrefs session;
    protected QuickAdapter<Activity2> adapter;

    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

        activity = this;
        session = CorePrefs.getInstance(activity);
        ActivityStack.add(this);
        adapter = new ProductHuiAdapter(this, activity);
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
        listView.setListViewListener(new ProductHuiListListener(this));
        // Unlike the income and record lists, row taps are handled here, by
        // ProductHuiItemClickListener.
        listView.setOnItemClickListener(new ProductHuiItemClickListener(this));
        listView.startRefresh();
    }

    public final void loadProducts()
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
        // Each request carries the current time in milliseconds as timestamp, so two requests for
        // the same page differ in this parameter.
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        ApiClient.getInstance().listHuodong(params, new ProductHuiResponseHandler(this));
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
