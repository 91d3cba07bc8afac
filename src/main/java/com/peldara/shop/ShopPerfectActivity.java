/*
 * Lets the member save a shop name and slogan. onCreate registers with EventBus and ActivityStack,
 * and onDestroy undoes both. submitShopInfo checks the network, shows a blocking progress dialog,
 * and sends the member id with both text fields to modifyProfile, handing the dialog to
 * ShopPerfectSaveHandler. Analytics page tracking is paired across onResume and onPause.
 */
package com.peldara.shop;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.peldara.dt.model.Code;
import com.peldara.dt.util.ActivityStack;
import com.peldara.dt.util.ApiClient;
import com.peldara.dt.util.CorePrefs;
import com.peldara.dt.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import eu.inmite.android.lib.dialogs.ProgressDialogFragment;

public class ShopPerfectActivity extends FragmentActivity {
	ShopPerfectActivity activity;
	private final String pageName = "ShopPerfectPage";
	
    public TextView shopNameView;
    public TextView sloganView;
    public Button submitButton;
    public ImageButton backButton;
	
	protected CorePrefs sessionManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		activity = this;
		sessionManager = CorePrefs.getInstance(this);
        
        ActivityStack.add(this);
	}
	
	@Override
    protected void onDestroy() {
		EventBus.getDefault().unregister(this);
        ActivityStack.remove(this);
        super.onDestroy();
    }
	
	/**
	 * EventBus delivers Code events here on the main thread while the activity is registered; the
	 * body takes no action on them.
	 */
	public void onEventMainThread(Code code) {
		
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
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPageEnd(pageName);
	    MobclickAgent.onPause(activity);
	}
	
	final void submitShopInfo()
	{
		// The network check comes first, so no dialog appears when no request would be sent.
		if (!sessionManager.isNetworkAvailable()) {
			ToastUtil.makeText(activity, getString(R.string.network_unavailable_toast), Toast.LENGTH_SHORT).show();
            return;
		}
		
		// Neither back nor an outside touch cancels this dialog, so it stays up until something
		// holding the reference dismisses it.
		DialogFragment progressDialog = ProgressDialogFragment.createBuilder(activity, getSupportFragmentManager())
        		.setMessage(R.string.loading_msg)
			    .setCancelable(false)
			    .setCancelableOnTouchOutside(false)
			    .show();
    	
        RequestParams params = new RequestParams();
        params.put("memberid", String.valueOf(MainApplication.getInstance().getAccount().getMemberId()));
        // Concatenating with "" turns each CharSequence into a String for the request.
        params.put("shopname", "" + shopNameView.getText());
        params.put("slogan", "" + sloganView.getText());
    	ApiClient.getInstance().modifyProfile(params, new ShopPerfectSaveHandler(this, progressDialog));
	}
}
