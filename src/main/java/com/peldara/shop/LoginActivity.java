/*
 * onCreate starts an update check handled by LoginUpdateCheckHandler. A positive answer to dialog
 * request 102 downloads the APK through DownloadHelper and registers two download receivers;
 * onDestroy unregisters them only while downloadStarted is true. login and loginWithThirdParty
 * show a progress dialog and pass it to their response handlers. The QQ and Weibo sign-ins start
 * authorization with listeners bound to this activity. LoginActivity_ binds the views and routes
 * the clicks here.
 */
package com.peldara.shop;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.peldara.dt.util.ActivityStack;
import com.peldara.dt.util.ApiClient;
import com.peldara.dt.util.CorePrefs;
import com.peldara.dt.util.DownloadHelper;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.io.File;

/**
 * Login with account (mobile or user id) and password, or with QQ or Weibo; the ways on to
 * register and to find the password. Checks for an update when it opens.
 */
public class LoginActivity extends BaseFragmentActivity implements ISimpleDialogListener {
	private final String pageName = "LoginPage";
	/**
	 * Set to this in onCreate; used as the Context for toasts, dialogs and intents.
	 */
	Context context;
	CorePrefs userPrefs;

	public EditText usernameInput;
	public EditText passwordInput;

	/**
	 * Read in onPositiveButtonClicked; nothing in this class assigns it.
	 */
	String updateUrl;
	SimpleDialogFragment.SimpleDialogBuilder updateDialog;
	DownloadHelper downloadHelper;
	/**
	 * True from the start of a download until afterDownloadComplete. onDestroy unregisters both
	 * receivers only when it is true, because unregistering a receiver that was never registered
	 * throws.
	 */
	boolean downloadStarted = false;
	/**
	 * Both receivers are created with the activity but only registered once a download starts.
	 */
	BroadcastReceiver downloadCompleteReceiver = new LoginDownloadReceiver(this);
	BroadcastReceiver downloadClickReceiver = new LoginEmptyReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		userPrefs = CorePrefs.getInstance(this);
		downloadHelper = new DownloadHelper(this);
		ActivityStack.add(this);

		ApiClient.getInstance().checkUpdate(new RequestParams(), new LoginUpdateCheckHandler(this));
	}

	@Override
	protected void onDestroy() {
		if (downloadStarted) {
			unregisterReceiver(downloadCompleteReceiver);
			unregisterReceiver(downloadClickReceiver);
		}
		ActivityStack.remove(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}

	/**
	 * Sends account and password; LoginSuccessHandler opens the main tabs.
	 */
	void login() {
		// Both fields are trimmed, so whitespace-only input counts as empty and surrounding spaces
		// are not sent.
		String username = usernameInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();
		if (TextUtils.isEmpty(username)) {
			ToastUtil.makeText(context, getString(R.string.activity_login_username_empty), Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(password)) {
			ToastUtil.makeText(context, getString(R.string.activity_login_password_empty), Toast.LENGTH_SHORT).show();
			return;
		}
		// The dialog is passed to the handler along with the username.
		ProgressDialog dialog = ProgressDialog.show(context, null, getString(R.string.activity_login_doing));
		RequestParams params = new RequestParams();
		params.put("username", username);
		params.put("userpwd", password);
		ApiClient.getInstance().login(params, new LoginSuccessHandler(this, dialog, username));
	}

	/**
	 * Requests the "all" scope from the application's shared Tencent API; LoginQqListener receives
	 * the result.
	 */
	void initTencentSso() {
		MainApplication.getInstance().tencentApi.login(this, "all", new LoginQqListener(this));
	}

	void initWeiboSso() {
		new com.sina.weibo.sdk.a.a_2(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write")
				.authorize(new LoginWeiboListener(this));
	}

	/**
	 * Asks the server about a QQ (type 1) or Weibo (type 2) user; LoginRegisterHandler logs in or
	 * goes on to bind a phone.
	 */
	void loginWithThirdParty(String uid, String token, int type) {
		ProgressDialog dialog = ProgressDialog.show(context, null, getString(R.string.activity_login_doing));
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("accessToken", token);
		// The type is sent as text, so 2 becomes "2"; uid, token and type also go to the handler
		// for the next step.
		params.put("loginType", String.valueOf(type));
		ApiClient.getInstance().checkThirdPartyLogin(params, new LoginRegisterHandler(this, dialog, uid, token, type));
	}

	void openRegister() {
		Intent intent = new Intent(context, Regedit1Activity_.class);
		startActivity(intent);
		// The register and find-password screens are started as their generated subclasses, which
		// bind their own views; the slide animation applies to the transition.
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
	}

	void openFindPassword() {
		Intent intent = new Intent(context, FindPwdActivity_.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
	}

	void afterDownloadComplete() {
		downloadStarted = false;
	}

	@Override
	public void onPositiveButtonClicked(int requestCode) {
		// Only request code 102 starts the download; other codes do nothing here.
		if (requestCode == 102) {
			// The new-version flag is cleared as soon as the download is accepted, before it
			// finishes.
			userPrefs.setNewVersion(false);
			downloadHelper.enqueue(updateUrl, getString(R.string.apk_download_filename), getString(R.string.apk_download_hint),
					"shopapp" + File.separator + "app", "shopapp.apk");
			ToastUtil.makeText(context, getString(R.string.apk_download_start_hint), Toast.LENGTH_SHORT).show();
			registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
			registerReceiver(downloadClickReceiver, new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED));
			downloadStarted = true;
		}
	}
}
