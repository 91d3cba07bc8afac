/*
 * First registration step: collects a mobile number and, when loginType is zero or below, a
 * password. It then opens RegeditActivity_ with these values plus the user id, the access token
 * and the login type. With a login type above zero, the password may be left empty.
 * togglePasswordVisibility switches the password field between two input types to match the
 * checkbox. The lifecycle methods keep ActivityStack and the page analytics in step.
 */
package com.peldara.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.peldara.dt.util.ActivityStack;
import com.peldara.dt.util.ToastUtil;

public class Regedit1Activity extends Activity {
	
	public TextView titleText;
	
	public LinearLayout registerLayout;
	
	public View registerView;
	
	public Button submitButton;
	
	public EditText mobileInput;
	
	public EditText passwordInput;
	
	public CheckBox passwordToggle;
	
	public ImageButton backButton;
	
	private Regedit1Activity activity;
	
	/**
	 * Analytics Page Name
	 */
	private final String pageName = "RegeditPage";
	
	final void finishWithAnimation() {
		this.activity.finish();
		this.activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}
	
	public String userId;
	
	public int loginType;
	
	public String accessToken;
	
	final void togglePasswordVisibility() {
		// The checkbox's own checked state decides the mode, so the field always matches it; the
		// eye icon changes along with it.
		if (this.passwordToggle.isChecked()) {
			this.passwordInput.setInputType(144);
			this.passwordToggle.setBackgroundResource(R.drawable.icon_eye);
		} else {
			this.passwordInput.setInputType(129);
			this.passwordToggle.setBackgroundResource(R.drawable.hide_eye);
		}
	}
	
	final void submitMobile() {
		String mobile = this.mobileInput.getText().toString();
		String password = this.passwordInput.getText().toString();
		long mobileNum = 0;
		try {
			// Non-numeric text leaves mobileNum at 0, so it fails the range check below and shows
			// the incorrect-number toast.
			mobileNum = Long.parseLong(mobile);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}	
		// The empty check comes first, so blank input gets the enter-number toast rather than the
		// incorrect-number one.
		if(TextUtils.isEmpty(mobile)){
			ToastUtil.makeText(activity, "请输入手机号码", Toast.LENGTH_SHORT).show();
		}else if(mobileNum < 13000000000L){
			ToastUtil.makeText(activity, "手机号码不正确", Toast.LENGTH_SHORT).show();
		}else if(this.loginType <= 0 && TextUtils.isEmpty(password)){
			ToastUtil.makeText(activity, "请输入登陆密码", Toast.LENGTH_SHORT).show();
		}else{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setClass(activity, RegeditActivity_.class);
			intent.putExtra("mobile", mobile);
			intent.putExtra("password", password);
			intent.putExtra("uid", this.userId);
			intent.putExtra("accessToken", this.accessToken);
			intent.putExtra("loginType", this.loginType);
			this.startActivity(intent);
			// overridePendingTransition exists only from ECLAIR on, so on older platforms the next
			// screen starts without the animation.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR){
				activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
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
		super.onBackPressed();
		this.activity.finish();
		this.activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}
}
