/*
 * Password-change screen: submitPassword reads the three fields and checks them in a fixed order.
 * Only when every check passes does it show a progress dialog and send oldpwd and newpwd through
 * ApiClient.changePassword. The bound subclass fills the EditText fields and buttons, so
 * submitPassword must not run before they are bound. Lifecycle hooks register the screen in
 * ActivityStack and report page start and end to Umeng analytics.
 */
package com.peldara.shop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.peldara.dt.util.ActivityStack;
import com.peldara.dt.util.ApiClient;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.RequestParams;

/**
 * Changes the signed-in member's password: the old one and the new one twice.
 */
public class ChangePwdActivity extends Activity {
	
	public EditText oldPwdInput;
	
	public EditText newPwdInput;
	
	public EditText renewPwdInput;
	
	public ImageButton backButton;
	
	/**
	 * Set to this in onCreate and used as the Context for toasts, dialogs and analytics, so it is
	 * null before onCreate.
	 */
	ChangePwdActivity activity;
	
	/**
	 * Analytics Page Name
	 */
	private final String pageName = "ChangePwdPage";
	
	/**
	 * Finishes the screen, then overrides the transition with the two given animation resources.
	 */
	final void closeActivity() {
		this.activity.finish();
		this.activity.overridePendingTransition(2130968587, 2130968588);
	}
	
	/**
	 * Only the first failing check shows a toast and stops the submit. Example: old "a", new "b",
	 * confirm "c" passes the three empty checks, fails the match check, shows the mismatch toast
	 * and sends nothing.
	 */
	final void submitPassword() {
		String oldPwd = this.oldPwdInput.getText().toString();
		String newPwd = this.newPwdInput.getText().toString();
		String renewPwd = this.renewPwdInput.getText().toString();
		if(TextUtils.isEmpty(oldPwd)){
			ToastUtil.makeText(activity, getString(R.string.activity_changepwd_oldpwd_empty), Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(newPwd)){
			ToastUtil.makeText(activity, getString(R.string.activity_changepwd_newpwd_empty), Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(renewPwd)){
			ToastUtil.makeText(activity, getString(R.string.activity_changepwd_renewpwd_empty), Toast.LENGTH_SHORT).show();
		}else if(!newPwd.equals(renewPwd)){
			ToastUtil.makeText(activity, getString(R.string.activity_changepwd_newpwd_error2), Toast.LENGTH_SHORT).show();
		}else{
			// Indeterminate and cancelable (last two arguments true); the dialog goes to the
			// response handler along with this activity.
			ProgressDialog progress = ProgressDialog.show(activity, "", getString(R.string.activity_changepwd_doing), true, true);
			RequestParams params = new RequestParams();
			params.put("oldpwd", oldPwd);
			params.put("newpwd", newPwd);
			ApiClient.getInstance().changePassword(params, new ChangePwdResponseHandler(this, progress));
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
		// The page start and resume calls here pair with the page end and pause calls in onPause
		// under the same pageName.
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
		// Runs the default back handling first, then closeActivity, which calls finish and applies
		// the custom transition.
		super.onBackPressed();
		closeActivity();
	}
}
