/*
 * Edits the shop profile and replaces its avatar or background image. A picture comes from the
 * camera or gallery through imageChooser. onActivityResult hands the result back, the a(b)
 * callback records its path and posts message 10, and handleMessage opens CropImageActivity with
 * an aspect ratio picked by uploadType. A Code event of 1 or 2 then uploads the cropped file at
 * cropOutputPath. chooserType, mediaPath and uploadType survive recreation through the
 * saved-instance bundle, and submitShopInfo saves the text fields separately.
 */
package com.peldara.shop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.a.b;
import com.b.a.a.e;
import com.b.a.a.f;
import com.peldara.dt.component.ConfirmPopup;
import com.peldara.dt.component.OptionsPopupWindow;
import com.peldara.dt.model.Code;
import com.peldara.dt.util.ActivityStack;
import com.peldara.dt.util.ApiClient;
import com.peldara.dt.util.CorePrefs;
import com.peldara.dt.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import eu.inmite.android.lib.dialogs.ProgressDialogFragment;

import java.io.File;
import java.io.FileNotFoundException;

public class ShopSettingActivity extends FragmentActivity implements Handler.Callback, e {
	ShopSettingActivity activity;
	private final String pageName = "ShopSettingPage";
	
    public CircleImageView avatarView;
    public TextView shopNameView;
    public TextView sloganView;
    public TextView weixinView;
    public TextView qqView;
    public Button saveButton;
    public ImageButton backButton;
	
	protected CorePrefs sessionManager;
	protected ConfirmPopup menuPopup;
	protected OptionsPopupWindow chooserPopup;
	/**
	 * Built by fromCamera or fromImages; when it is null in onActivityResult, it is rebuilt from
	 * chooserType and mediaPath.
	 */
	protected f imageChooser;
	/**
	 * Holds 294 from fromCamera or 291 from fromImages; onActivityResult accepts only these two
	 * request codes.
	 */
	protected int chooserType;
	protected String mediaPath;
	/**
	 * Set to upload.jpg in the application's crop directory each time a crop is launched; it is
	 * not saved with the instance state.
	 */
	protected String cropOutputPath;
	protected ProgressDialog progressDialog;
	/**
	 * 1 selects a 10:10 crop with CropImageEventType 1, and 2 selects a 1024:540 crop with type 2;
	 * the default is 1.
	 */
	protected int uploadType = 1;
	protected Handler handler;
	public DisplayImageOptions imageOptions;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		activity = this;
		sessionManager = CorePrefs.getInstance(this);
		// The Handler uses this activity as its Callback, so messages sent to it reach
		// handleMessage on the thread that ran onCreate.
		handler = new Handler(activity);
        
        ActivityStack.add(this);
        
        imageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.auto_round_placeholder)
		.showImageForEmptyUri(R.drawable.auto_round_placeholder)
		.showImageOnFail(R.drawable.auto_round_placeholder)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
        
        // One ProgressDialog is reused by onActivityResult and both uploads; only its message
        // changes.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle("");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
	}
	
	@Override
    protected void onDestroy() {
		EventBus.getDefault().unregister(this);
        ActivityStack.remove(this);
        super.onDestroy();
    }
	
	public void onEventMainThread(Code code) {
		// Code 1 uploads the cropped file through uploadAvatar and code 2 through uploadBg,
		// matching the CropImageEventType values set in handleMessage; any other code is ignored.
		if (code.getCode() == 1) {
			if (!sessionManager.isNetworkAvailable()) {
				ToastUtil.makeText(activity, getString(R.string.network_unavailable_toast), Toast.LENGTH_SHORT).show();
	            return;
			}
			
			progressDialog.setMessage("\u6b63\u5728\u4fdd\u5b58\u5934\u50cf...");
            progressDialog.show();
			RequestParams params = new RequestParams();
	        params.put("memberid", String.valueOf(MainApplication.getInstance().getAccount().getMemberId()));
	        // A null or empty cropOutputPath, or a path whose file does not exist, ends in a
	        // failure toast and a dismissed dialog, with no request sent.
	        File uploadFile = null;
	        if (!TextUtils.isEmpty(cropOutputPath)){
	        	uploadFile = new File(cropOutputPath);
	        }
	        
	        if (uploadFile != null && uploadFile.exists()) {
	        	try {
					params.put("file", uploadFile);
				} catch (FileNotFoundException e) {
					ToastUtil.makeText(activity, "\u4fdd\u5b58\u5931\u8d25~~~", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
					progressDialog.dismiss();
					return;
				}
	        	ApiClient.getInstance().uploadAvatar(params, new ShopSettingAvatarHandler(this));
	        } else {
	        	ToastUtil.makeText(activity, "\u4fdd\u5b58\u5931\u8d25~~~", Toast.LENGTH_SHORT).show();
				progressDialog.dismiss();
	        }
		} else if (code.getCode() == 2) {
			if (!sessionManager.isNetworkAvailable()) {
				ToastUtil.makeText(activity, getString(R.string.network_unavailable_toast), Toast.LENGTH_SHORT).show();
	            return;
			}
			
			progressDialog.setMessage("\u6b63\u5728\u4fdd\u5b58\u5c01\u9762...");
            progressDialog.show();
			RequestParams params = new RequestParams();
	        params.put("memberid", String.valueOf(MainApplication.getInstance().getAccount().getMemberId()));
	        File uploadFile = null;
	        if (!TextUtils.isEmpty(cropOutputPath)){
	        	uploadFile = new File(cropOutputPath);
	        }
	        
	        if (uploadFile != null && uploadFile.exists()) {
	        	try {
					params.put("file", uploadFile);
				} catch (FileNotFoundException e) {
					ToastUtil.makeText(activity, "\u4fdd\u5b58\u5931\u8d25~~~", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
					progressDialog.dismiss();
					return;
				}
				ApiClient.getInstance().uploadBg(params, new ShopSettingBackgroundHandler(this));
	        } else {
	        	ToastUtil.makeText(activity, "\u4fdd\u5b58\u5931\u8d25~~~", Toast.LENGTH_SHORT).show();
				progressDialog.dismiss();
	        }
		}
	}
	
	final void fromCamera() {
		chooserType = 294;
		// chooserType is stored first so onActivityResult can rebuild a chooser of the same kind;
		// the value of imageChooser.b() becomes mediaPath, and failures are only logged.
		imageChooser = new f(this, 294, "", false);
		imageChooser.a(this);
		try {
			mediaPath = imageChooser.b();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	final void fromImages() {
		chooserType = 291;
		imageChooser = new f(this, 291, "", false);
		imageChooser.a(this);
		try {
			mediaPath = imageChooser.b();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Cancelled results and other request codes fall through with no action.
        if (resultCode == Activity.RESULT_OK && (requestCode == 291 || requestCode == 294)) {
        	// The field is null when this instance never ran fromCamera or fromImages, for example
        	// after recreation. A new chooser is then built from the restored chooserType and
        	// given the restored mediaPath before the result is passed on.
        	if (imageChooser == null) {
			    imageChooser = new f(this, chooserType, "", true);
	        	imageChooser.a(this);
	        	imageChooser.a(mediaPath);
        	}
        	progressDialog.setMessage("\u8bf7\u7a0d\u540e...");
        	progressDialog.show();
        	imageChooser.a(requestCode, data);
        }
    }
	
	@Override
	public final void a(String path) {
    	// Failure callback: clears mediaPath and closes the dialog shown in onActivityResult.
    	mediaPath = "";
		progressDialog.dismiss();
	}
	
	@Override
	public final void a(b media) {
		// Success callback: the chosen file's path replaces mediaPath and message 10 is posted, so
		// the crop screen launches from a later handleMessage call.
		mediaPath = media.a();
		
		handler.sendEmptyMessage(10);
		progressDialog.dismiss();
	}
	
	@Override
    public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 10:
			// Example: with uploadType 2, CropImageActivity gets mediaPath as input_uri and the
			// crop-directory upload.jpg as output_uri, with aspect 1024 by 540 and event type 2.
			cropOutputPath = MainApplication.getInstance().cropDirectory.getPath() + "/upload.jpg";
			Intent cropIntent = new Intent(Intent.ACTION_VIEW);
			cropIntent.setClass(activity, CropImageActivity.class);
			cropIntent.putExtra("input_uri", mediaPath);
        	cropIntent.putExtra("output_uri", cropOutputPath);
        	if (uploadType == 1) {
        		cropIntent.putExtra("ASPECT_RATIO_X", 10);
	        	cropIntent.putExtra("ASPECT_RATIO_Y", 10);
	        	cropIntent.putExtra("CropImageEventType", 1);
        	} else if (uploadType == 2) {
	        	cropIntent.putExtra("ASPECT_RATIO_X", 1024);
	        	cropIntent.putExtra("ASPECT_RATIO_Y", 540);
	        	cropIntent.putExtra("CropImageEventType", 2);
        	} else {
        		// An uploadType other than 1 or 2 launches nothing and reports the message as
        		// unhandled.
        		return false;
        	}
        	
	        startActivity(cropIntent);
	        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
		    return true;
		default:
		    break;
		}
		// Messages other than 10 are ignored but still reported as handled.
		return true;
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
	public void onPause() {
	    super.onPause();
		// Each popup is null until its toggle method first builds it; any that exists is dismissed
		// on pause.
		if (menuPopup != null)
		{
			menuPopup.dismiss();
		}
		if (chooserPopup != null)
		{
			chooserPopup.dismiss();
		}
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
    protected void onSaveInstanceState(Bundle outState) {
		// cropOutputPath and imageChooser are not saved; onActivityResult rebuilds the chooser
		// from the chooser type and media path stored here.
		outState.putInt("upload_type", uploadType);
		outState.putInt("chooser_type", chooserType);
		outState.putString("media_path", mediaPath);
        super.onSaveInstanceState(outState);
    }

	@Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("upload_type")) {
				uploadType = savedInstanceState.getInt("upload_type");
			}
			if (savedInstanceState.containsKey("chooser_type")) {
				chooserType = savedInstanceState.getInt("chooser_type");
			}
			if (savedInstanceState.containsKey("media_path")) {
				mediaPath = savedInstanceState.getString("media_path");
			}
		}
        super.onRestoreInstanceState(savedInstanceState);
    }
	
	final void openWebView()
	{  
    	Intent intent = new Intent(Intent.ACTION_VIEW);  
    	intent.setClass(activity, WebViewActivity_.class);
        intent.putExtra("url", "http://" + MainApplication.getInstance().getAccount().getShopDomain() + "/m");
        intent.putExtra("title", activity.getString(R.string.open_shop_qrcode));
    	activity.startActivity(intent);
    	activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
	}
	
	final void toggleMenuPopup()
	{
		// The popup is built once with its listener, and then each call flips between showing and
		// dismissing it.
		if (menuPopup == null)
		{
			ConfirmPopup confirmPopup = new ConfirmPopup(activity);
			confirmPopup.setListener(new ShopSettingModeListener(this));
			menuPopup = confirmPopup;
		}
		
		if (menuPopup.isShowing())
		{
			menuPopup.dismiss();
		}
		else
		{
			// Shown at the bottom centre with zero offsets, using the currently focused view for
			// its window.
			menuPopup.showAtLocation(getCurrentFocus(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			menuPopup.update();
		}
	}
	
	final void toggleChooserPopup()
	{
		// Same lazy build and toggle as the menu popup, but with the options listener.
		if (chooserPopup == null)
		{
			OptionsPopupWindow confirmPopup = new OptionsPopupWindow(activity);
			confirmPopup.setListener(new ShopSettingOptionsListener(this));
			chooserPopup = confirmPopup;
		}
			
		if (chooserPopup.isShowing())
		{
			chooserPopup.dismiss();
		}
		else
		{
			chooserPopup.showAtLocation(getCurrentFocus(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			chooserPopup.update();
		}
	}
	
	final void submitShopInfo()
	{
		if (!sessionManager.isNetworkAvailable()) {
			ToastUtil.makeText(activity, getString(R.string.network_unavailable_toast), Toast.LENGTH_SHORT).show();
            return;
		}
		
		// This local DialogFragment is separate from the progressDialog field used for image work;
		// it is handed to ShopSettingSaveHandler.
		DialogFragment progressDialog = ProgressDialogFragment.createBuilder(activity, getSupportFragmentManager())
        		.setMessage(R.string.loading_msg)
			    .setCancelable(false)
			    .setCancelableOnTouchOutside(false)
			    .show();
    	
        RequestParams params = new RequestParams();
        params.put("memberid", String.valueOf(MainApplication.getInstance().getAccount().getMemberId()));
        params.put("shopname", "" + shopNameView.getText());
        params.put("slogan", "" + sloganView.getText());
        // Besides the name and slogan, the WeChat and QQ fields are sent under weixin and
        // customqq.
        params.put("weixin", "" + weixinView.getText());
        params.put("customqq", "" + qqView.getText());
    	ApiClient.getInstance().modifyProfile(params, new ShopSettingSaveHandler(this, progressDialog));
	}
}
