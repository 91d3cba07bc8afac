/*
 * Second registration step: shows the chosen mobile number, sends an SMS code to it, and submits
 * that code either to register or to bind the number to a third-party login. onCreate takes the
 * mobile number and password from the intent. Once the views are bound, initView sets the title,
 * shows the grouped number and sends the first code; resendSmsCode sends it again. Each request
 * carries a millisecond timestamp, version v1 and a sign built by Md5Signer. Each request also
 * hides the keyboard and shows a progress dialog that is handed to its response handler.
 */
package com.peldara.shop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.peldara.dt.util.ActivityStack;
import com.peldara.dt.util.ApiClient;
import com.peldara.dt.util.CorePrefs;
import com.peldara.dt.util.Md5Signer;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.RequestParams;

import java.util.Map;
import java.util.TreeMap;

public class RegeditActivity extends Activity {
	
	public TextView mobileText;
	
	public EditText codeInput;
	
	public TextView tipText;
	
	public Button confirmButton;
	
	public Button resendButton;
	
	public ImageButton backButton;
	
	public TextView titleText;
	
	RegeditActivity activity;
	private String mobile;
	private String password;
	
	public String userId;
	
	public int loginType;
	
	public String accessToken;
	
	CorePrefs appSession;
	
	/**
	 * Analytics Page Name
	 */
	private final String pageName = "RegeditPage";
	
	final void finishWithAnimation() {
		this.activity.finish();
		this.activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}
	
	final void resendSmsCode() {
		sendSmsCode(mobile);
	}
	
	/**
	 * Sent as its decimal string in the smsid parameter; at its starting value this is "0".
	 */
	Long smsId = 0l;
	
	/***
	 * 发送短信验证
	 * 
	 * @param mobile
	 */
	private void sendSmsCode(String mobile) {

		RequestParams params = new RequestParams();
		params.put("mobile", mobile);
		
		long timestamp = System.currentTimeMillis();
		
		params.put("timestamp", String.valueOf(timestamp));
		params.put("version", "v1");
		
		try {
        	// A TreeMap keeps the signed keys in sorted order (mobile, timestamp, version), so the
        	// sign does not depend on insertion order.
        	Map<String, String> values = new TreeMap<String, String>();
        	values.put("mobile", mobile);
        	values.put("timestamp", String.valueOf(timestamp));
        	values.put("version", "v1");
        	params.put("sign", Md5Signer.sign(values, "YOUR_API_SIGN_KEY"));
        } catch (Exception e) {
			e.printStackTrace();
		}
		
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Closes the soft keyboard, using the confirm button's window token, before the dialog
		// appears.
		imm.hideSoftInputFromWindow(confirmButton.getWindowToken(), 0);
		
		// The dialog is indeterminate and cancelable, and it is passed to RegeditSmsCodeHandler
		// together with this screen.
		final ProgressDialog progress = ProgressDialog.show(RegeditActivity.this, "", "正在验证手机号码，请稍后", true, true); 
		progress.show();
		//发送短信验证码
		ApiClient.getInstance().validateMobile(params, new RegeditSmsCodeHandler(RegeditActivity.this, progress));
	}
	
	final void submitVerification() {
		String code = this.codeInput.getText().toString();
		// An empty code is stopped here with a toast, and nothing is sent.
		if(TextUtils.isEmpty(code)){
			ToastUtil.makeText(activity, "请输入手机短信验证码", Toast.LENGTH_SHORT).show();
		}else{
			// Zero or below registers a new account with the password. Above zero binds the number
			// using uid, accessToken and loginType.
			if(this.loginType <= 0){
				//注册
				String mobile = this.mobile;
				String password = this.password;
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(RegeditActivity.this.confirmButton.getWindowToken(), 0);
				
				final ProgressDialog progress = ProgressDialog.show(RegeditActivity.this, "", "正在注册，请稍后", true, true); 
				progress.show();
				
				RequestParams params = new RequestParams();
				params.put("mobile", mobile);
				params.put("userpwd", password);
				params.put("valcode", code);
				// userpwd carries the password passed from the first step.
				params.put("smsid", String.valueOf(smsId));
				
				long timestamp = System.currentTimeMillis();
				
				params.put("timestamp", String.valueOf(timestamp));
				params.put("version", "v1");
				params.put("market", MainApplication.market);
				try {
		        	Map<String, String> values = new TreeMap<String, String>();
		        	values.put("mobile", mobile);
		        	values.put("timestamp", String.valueOf(timestamp));
		        	values.put("version", "v1");
		        	// Only mobile, timestamp and version are signed, the same three values as in
		        	// the SMS request.
		        	params.put("sign", Md5Signer.sign(values, "YOUR_API_SIGN_KEY"));
		        } catch (Exception e) {
					e.printStackTrace();
				}
				ApiClient.getInstance().register(params, new RegeditRegisterHandler(RegeditActivity.this, progress, mobile));
			}else{
				//绑定手机号码
				String mobile = this.mobile;
				String password = this.password;
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(RegeditActivity.this.confirmButton.getWindowToken(), 0);
				
				final ProgressDialog progress = ProgressDialog.show(RegeditActivity.this, "", "正在注册，请稍后", true, true); 
				progress.show();
				
				RequestParams params = new RequestParams();
				params.put("mobile", mobile);
				params.put("smscode", code);
				params.put("smsid", String.valueOf(smsId));
				params.put("uid", this.userId);
				params.put("accessToken", this.accessToken);
				params.put("loginType", String.valueOf(this.loginType));
				
				long timestamp = System.currentTimeMillis();
				
				params.put("timestamp", String.valueOf(timestamp));
				params.put("version", "v1");
				params.put("market", MainApplication.market);
				try {
		        	Map<String, String> values = new TreeMap<String, String>();
		        	values.put("mobile", mobile);
		        	values.put("timestamp", String.valueOf(timestamp));
		        	values.put("version", "v1");
		        	params.put("sign", Md5Signer.sign(values, "YOUR_API_SIGN_KEY"));
		        } catch (Exception e) {
					e.printStackTrace();
				}
				// The bind path sends the code as smscode rather than valcode, and it has no
				// password parameter.
				ApiClient.getInstance().bindThirdPartyMember(params, new RegeditRegisterRetryHandler(RegeditActivity.this, progress, mobile));
			}
			
		}
	}
	protected final void initView(){
		// The title follows loginType the same way the previous screen chose its layout.
		if(this.loginType <= 0){
			this.titleText.setText("用户注册");
		}else{
			this.titleText.setText("绑定手机号码");
		}
		StringBuffer buffer = new StringBuffer();
		// Inserts a space before indices 3 and 7, so "13812345678" displays as "138 1234 5678".
		for (int i = 0; i < mobile.length(); i++) {
			if(i == 3 || i == 7)buffer.append(" ");
			buffer.append(mobile.charAt(i));
		}
		mobileText.setText(buffer.toString());
		// The first code is sent as soon as the view is ready, without a button press.
		sendSmsCode(mobile);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The mobile number and password are taken straight from the intent that opened this
        // screen.
        this.mobile = getIntent().getStringExtra("mobile");
        this.password = getIntent().getStringExtra("password");
        this.activity = this;
        appSession = CorePrefs.getInstance(this);
        ActivityStack.add(this);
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
}
