/*
 * Shows one promotion, taken from the Activity2 passed as the "info" extra, in a WebView with an
 * optional share popup. onCreate reads that extra and the shared prefs. After the views are bound,
 * initWebView loads the link, shows a tappable bottom bar unless the help flag is set, and hides
 * the action button for statuses other than "1". togglePopup opens or closes the share popup.
 */
package com.peldara.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.peldara.dt.component.ShareItemPopupWindow;
import com.peldara.dt.model2.Activity2;
import com.peldara.dt.util.ActivityStack;
import com.peldara.dt.util.CorePrefs;

public class ProductHuiDetailActivity extends FragmentActivity {
	
	public ImageButton actionButton;
	
	public WebView webView;
	
	public ImageButton backButton;
	
	private ProductHuiDetailActivity activity;
	
	public RelativeLayout bottomBar;
	
	protected CorePrefs appSession;
	
	/**
	 * Analytics Page Name
	 */
	private final String pageName = "ProductHuiDetail";
	
	final void finishWithAnimation() {
		// When the screen was opened with notify type "dshinfo", the main tab screen is started
		// before this one finishes. With the default empty string, only the finish runs.
		if(notifyType.equals("dshinfo")){
			Intent intent = new Intent();  
	        intent.setClass(activity, MainTabActivity_.class);  
	        activity.startActivity(intent); 
		}
		this.activity.finish();
		this.activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.activity.finish();
		this.activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}
	
	private Activity2 product;
	protected ShareItemPopupWindow popup;
	
	final void togglePopup() {
		// Only a status of exactly "1" enables sharing; a null or any other status makes the call
		// do nothing. The popup is created once and reused, so repeated calls toggle it between
		// shown and hidden.
		if(product.getStatus() != null && product.getStatus().equals("1")){
		
		if (popup == null) {
			popup = new ShareItemPopupWindow(activity, product);
		}
	
		if (popup.isShowing()) {
			popup.dismiss();
		} else {
			popup.showAtLocation(webView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			popup.update();
		}
		}
	}
	
	protected final void initWebView() {
		webView.requestFocus();
		webView.setWebViewClient(new ProductHuiDetailWebViewClient(this));
		webView.loadUrl(product.getLinkUrl());
		if(!appSession.isHelpDsh()){
			bottomBar.setVisibility(View.VISIBLE);
			bottomBar.setOnClickListener(new ProductHuiDetailHideClickListener(this));
		}
		// A null status leaves the action button visible; it is hidden only for a non-null status
		// other than "1".
		if(product.getStatus() != null && !product.getStatus().equals("1")){
			actionButton.setVisibility(View.GONE);
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
    	appSession = CorePrefs.getInstance(activity);
        ActivityStack.add(this);
        if(getIntent()!=null && getIntent().getSerializableExtra("info") != null) {
        	product = (Activity2) getIntent().getSerializableExtra("info");
		}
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
	
	/**
	 * Defaults to empty so that the equals check in finishWithAnimation works when no notify type
	 * was passed.
	 */
	public String notifyType = "";

}
