/*
 * Shows a pull-to-refresh list filled from the listHuodong API. onCreate registers the screen in
 * ActivityStack and builds the adapter. The view fields are bound later, after which initListView
 * attaches the adapter and listeners and starts a refresh. loadProducts sends the current page
 * index and page size with a millisecond timestamp and hands the reply to ProductHuiListHandler.
 * Without a network it shows a toast and stops both list indicators instead.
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

public class ProductHuiActivity1 extends FragmentActivity {
	
	public View emptyView;
	
	public ImageButton backButton;
	
	public XListView listView;
	
	ProductHuiActivity1 activity;
	private CorePrefs appSession;
	
	/**
	 * Analytics Page Name
	 */
	private final String pageName = "ProductHui";
	
	/**
	 * Finishes the screen and plays the push-left animation pair on the way out.
	 */
	final void finishWithAnimation() {
		this.activity.finish();
		this.activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}
	
	Date createTime = new Date();
	
	/***
	 * 页码
	 */
	int pageIndex = 1;

	/***
	 * 页大小
	 */
	int pageSize = 20;
	
	/**
	 * 加载数据列表
	 */
	protected QuickAdapter<Activity2> adapter; 
	
	/**
	 * Needs the adapter from onCreate and a bound listView. Pull-to-refresh starts on and
	 * load-more starts off, and the final startRefresh triggers the first load.
	 */
	protected final void initListView() {
		listView.setAdapter(adapter);
		//设置显示下拉刷新的view
		listView.setPullRefreshEnable(true);
		//设置加载更加view是否显示,true为可显示
		listView.setPullLoadEnable(false);
		//设置下拉刷新监听
		listView.setListViewListener(new ProductHui1ListListener(this));
		//设置listview的item点击监听事件
		listView.setOnItemClickListener(new ProductHui1ItemClickListener(this));
		//刷新
		listView.startRefresh();
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        this.activity = this;
        appSession = CorePrefs.getInstance(this);
        ActivityStack.add(this);
        // The adapter must exist here because initListView, which runs after the layout is set,
        // passes it to the list.
        adapter = new ProductHui1Adapter(this, activity);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this.activity);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this.activity);
	}
	
	@Override
    protected void onDestroy() {
		ActivityStack.remove(this);
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.activity.finish();
		this.activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}
	
	/**
	 * 加载数据
	 * 
	 */
	public final void loadProducts() {
		// Stopping both indicators keeps the list from spinning when no request is sent.
		if(!appSession.isNetworkAvailable()){
			ToastUtil.makeText(activity, getString(R.string.tips_no_network), Toast.LENGTH_SHORT).show();
			listView.stopRefresh();
			listView.stopLoadMore();
			return;
		}
		RequestParams params = new RequestParams();
		// Page values go out as decimal strings: with the defaults, page 1 of size 20 sends "1"
		// and "20".
		params.put("pageindex", String.valueOf(pageIndex));
		params.put("pagesize", String.valueOf(pageSize));
		long timestamp = System.currentTimeMillis();
		params.put("timestamp", String.valueOf(timestamp));
		ApiClient.getInstance().listHuodong(params, new ProductHuiListHandler(this));
		
	}

}
