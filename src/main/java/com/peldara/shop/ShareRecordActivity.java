/*
 * Shows a paged list of the signed-in member's share history. onCreate prepares image options,
 * registers in ActivityStack and builds the adapter; after views are bound, setupListView attaches
 * the adapter and starts a pull refresh. loadPage then requests one page and hands the reply to
 * ShareRecordLoadHandler, with the loading flag blocking overlapping requests. Analytics page
 * tracking is paired across onResume and onPause.
 */
package com.peldara.shop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.joanzapata.android.QuickAdapter;
import com.peldara.dt.model2.ShareRecord;
import com.peldara.dt.util.ActivityStack;
import com.peldara.dt.util.ApiClient;
import com.peldara.dt.util.CorePrefs;
import com.peldara.dt.util.ToastUtil;
import com.peldara.dt.view.XListView;
import com.umeng.analytics.MobclickAgent;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.Date;

public class ShareRecordActivity extends FragmentActivity {
	ShareRecordActivity activity;
	private final String pageName = "ShareRecordPage";
	
	public View loadingView;
	public XListView listView;
    public ImageButton backButton;
	protected QuickAdapter<ShareRecord> adapter;
	
	private CorePrefs sessionManager;
	
	/**
	 * The first request therefore sends pageindex "1" and pagesize "20".
	 */
	int pageIndex = 1;
	int pageSize = 20;
	/**
	 * Set to true when a request is sent; while it stays true, loadPage sends nothing.
	 */
	boolean loading = false;
	Date openedAt = new Date();
	
	DisplayImageOptions imageOptions;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		sessionManager = CorePrefs.getInstance(this);
		
		// Loading, empty-URI and failed images all show the same placeholder; RGB_565 uses two
		// bytes per pixel instead of four.
		imageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.auto_image_placeholder)
		.showImageForEmptyUri(R.drawable.auto_image_placeholder)
		.showImageOnFail(R.drawable.auto_image_placeholder)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
        
        ActivityStack.add(this);
        // The adapter is built here, before any view binding, so it exists when setupListView
        // runs.
        adapter = new ShareRecordAdapter(this, activity);
	}
	
	@Override
    protected void onDestroy() {
        ActivityStack.remove(this);
        super.onDestroy();
    }
	
	@Override
    public void onBackPressed() {
        super.onBackPressed();
        exitPage();
    }
	
	final void exitPage() {
        activity.finish();  
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
	
	@Override
	protected void onResume() {
	    super.onResume();
	    MobclickAgent.onPageStart(pageName);
	    MobclickAgent.onResume(activity);
	}
	
	@Override
	protected void onPause() {
	    super.onPause();
	    MobclickAgent.onPageEnd(pageName);
	    MobclickAgent.onPause(activity);
	}
	
	public final void openMyTab() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// CLEAR_TOP reuses an existing MainTabActivity_ in the task and closes the activities
		// above it; the value "my" is carried under tab_tag.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(activity, MainTabActivity_.class);
		intent.putExtra("tab_tag", "my");
		activity.startActivity(intent);
	}
	
	protected final void setupListView()
	{
		loadingView.setVisibility(View.GONE);
		
		listView.setAdapter(adapter);
		listView.setPullRefreshEnable(true);
		// Only pull-to-refresh is on; loading more pages by scrolling is off.
		listView.setPullLoadEnable(false);
        
		listView.setListViewListener(new ShareRecordListener(this));
        
        listView.startRefresh();
	}
	
	public final void loadPage()
	{
		// While a request is in flight, both indicators are stopped so the list does not keep
		// spinning, and no second request goes out.
		if (loading)
		{
			listView.stopLoadMore();
			listView.stopRefresh();
	    	return;
		}
		
		// Without a network, a toast is shown and the indicators stop; loading stays false, so a
		// later pull can retry.
		if (!sessionManager.isNetworkAvailable()) {
			ToastUtil.makeText(activity, getString(R.string.network_unavailable_toast), Toast.LENGTH_SHORT).show();
			listView.stopRefresh();
			listView.stopLoadMore();
			return;
		}
		
		loadingView.setVisibility(View.GONE);
		
		loading = true;
		RequestParams params = new RequestParams();
        params.put("memberid", String.valueOf(MainApplication.getInstance().getAccount().getMemberId()));
        params.put("pageindex", String.valueOf(pageIndex));
        params.put("pagesize", String.valueOf(pageSize));
    	ApiClient.getInstance().listShareItemHistory(params, new ShareRecordLoadHandler(this));
	}
}
