/*
 * Two server calls make up the flow. requestSmsCode checks the mobile field and asks the server to
 * send a code. resetPassword checks all four fields and sends the mobile, new password, code and
 * smsId. Both add a timestamp, the version "v1" and a sign from sign(), then show a progress
 * dialog and hand it to their response handler. The FindPwdActivity_ subclass binds the views and
 * attaches the click listeners.
 */
package com.peldara.shop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.peldara.dt.util.ActivityStack;
import com.peldara.dt.util.ApiClient;
import com.peldara.dt.util.Md5Signer;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.RequestParams;

import java.util.Map;
import java.util.TreeMap;

/**
 * Resets a forgotten password: an SMS code sent to the mobile number, then the new password twice.
 */
public class FindPwdActivity extends Activity {
	
	public EditText mobileTextView;
	
	public EditText verifyCodeView;
	
	public EditText settingView;
	
	public EditText confirmView;
	
	public Button sendCodeButton;
	
	public Button submitButton;
	
	public ImageButton backButton;
	
	/**
	 * Set to this in onCreate; the methods use it as the Context for toasts and dialogs.
	 */
	FindPwdActivity activity;
	
	/**
	 * Sent as smsid with the reset; while nothing has changed it, a reset sends "0".
	 */
	long smsId = 0;
	
	/**
	 * Analytics Page Name
	 */
	private final String pageName = "FindPwdPage";
	
	final void closeWithAnimation() {
		this.activity.finish();
		this.activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}
	
	/**
	 * An empty mobile stops here with a toast and no request; there is no format check, so any
	 * non-empty text is sent.
	 */
	final void requestSmsCode() {
		String mobile = this.mobileTextView.getText().toString();
		if(TextUtils.isEmpty(mobile)){
			ToastUtil.makeText(activity, getString(R.string.findpwd_mobile_empty), Toast.LENGTH_SHORT).show();
			return;
		}
		RequestParams params = new RequestParams();
		long timestamp = System.currentTimeMillis();
		params.put("mobile", mobile);
		params.put("timestamp", String.valueOf(timestamp));
		params.put("version", "v1");
		params.put("sign", sign(mobile, timestamp));
		
		// The dialog is indeterminate and cancelable, and it is passed to the handler.
		ProgressDialog progress = ProgressDialog.show(activity, "", getString(R.string.findpwd_sms_doing), true, true);
		ApiClient.getInstance().validateFindPwdMobile(params, new FindPwdSmsHandler(this, progress));
	}
	
	final void resetPassword() {
		String mobile = this.mobileTextView.getText().toString();
		String code = this.verifyCodeView.getText().toString();
		String password = this.settingView.getText().toString();
		String confirm = this.confirmView.getText().toString();
		// The checks run in order and only the first failure is toasted: empty mobile, code,
		// password, confirmation, then a mismatch. For example, an empty code and an empty
		// password show only the code message. Fields are not trimmed, so a single space counts as
		// filled.
		if(TextUtils.isEmpty(mobile)){
			ToastUtil.makeText(activity, getString(R.string.findpwd_mobile_empty), Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(code)){
			ToastUtil.makeText(activity, getString(R.string.findpwd_code_empty), Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(password)){
			ToastUtil.makeText(activity, getString(R.string.activity_changepwd_newpwd_empty), Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(confirm)){
			ToastUtil.makeText(activity, getString(R.string.activity_changepwd_renewpwd_empty), Toast.LENGTH_SHORT).show();
		}else if(!password.equals(confirm)){
			ToastUtil.makeText(activity, getString(R.string.activity_changepwd_newpwd_error2), Toast.LENGTH_SHORT).show();
		}else{
			RequestParams params = new RequestParams();
			long timestamp = System.currentTimeMillis();
			params.put("mobile", mobile);
			params.put("userpwd", password);
			params.put("valcode", code);
			params.put("smsid", String.valueOf(smsId));
			params.put("timestamp", String.valueOf(timestamp));
			params.put("version", "v1");
			// The sign covers only mobile, timestamp and version, the same three pairs as the SMS
			// request, not the password or code.
			params.put("sign", sign(mobile, timestamp));
			
			ProgressDialog progress = ProgressDialog.show(activity, "", getString(R.string.findpwd_reset_doing), true, true);
			ApiClient.getInstance().resetPassword(params, new FindPwdResetHandler(this, progress));
		}
	}
	
	/**
	 * The TreeMap hands the three pairs to Md5Signer in key order: mobile, timestamp, version. Any
	 * exception is printed and an empty string is returned, so the request is still sent.
	 */
	private String sign(String mobile, long timestamp) {
		try {
			Map<String, String> values = new TreeMap<String, String>();
			values.put("mobile", mobile);
			values.put("timestamp", String.valueOf(timestamp));
			values.put("version", "v1");
			return Md5Signer.sign(values, "YOUR_API_SIGN_KEY");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.activity = this;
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
		// super.onBackPressed finishes the activity first; closeWithAnimation then sets the slide
		// transition.
		super.onBackPressed();
		closeWithAnimation();
	}
}
