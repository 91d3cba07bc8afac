/*
 * Processes the JSON reply to the registration request sent from RegeditActivity. On success it
 * builds a LoginInfo from the reply and stores the typed account, the user id and the avatar in
 * the session. It then creates or updates the locally stored login record, marks the application
 * logged in, and replaces the registration screen with MainTabActivity_. A server rejection shows
 * the server's msg; transport failures and exceptions show a fixed failure toast.
 */
package com.peldara.shop;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.peldara.dt.cache.DaoAccessor;
import com.peldara.dt.model2.LoginInfo;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.Date;

import org.apache.http.Header;
import org.json.JSONObject;

final class RegeditRegisterHandler extends JsonHttpResponseHandler {

	final RegeditActivity activity;
	/**
	 * Progress dialog shown while the request runs; every callback cancels it.
	 */
	private final ProgressDialog dialog;
	/**
	 * Account text the user entered, saved as the last username in place of the server's user id.
	 */
	private final String account;

	RegeditRegisterHandler(RegeditActivity activity, ProgressDialog dialog, String account)
	{
		this.activity = activity;
		this.dialog = dialog;
		this.account = account;
	}
	public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		ToastUtil.makeText(this.activity.activity, "注册失败",Toast.LENGTH_SHORT).show();
		this.dialog.cancel();
	}

	public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		ToastUtil.makeText(this.activity.activity, "注册失败",Toast.LENGTH_SHORT).show();
		this.dialog.cancel();
	}

	public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			this.dialog.cancel();
			LoginInfo loginInfo;
			// onSuccess has already cancelled the dialog by this point, so an exception thrown
			// later does not leave it showing.
			if (response == null) {
				ToastUtil.makeText(this.activity.activity, "注册失败",Toast.LENGTH_SHORT).show();
			} else if (response.getBoolean("success")) {
				loginInfo = LoginInfo.fromLoginJson(response);
				com.peldara.dt.dao.base.LoginInfo record = DaoAccessor.findLoginInfo(loginInfo.getUserId());
				this.activity.appSession.setLastUsername(this.account);
				this.activity.appSession.setLastUserId(loginInfo.getUserId());
				this.activity.appSession.setLastAvatar(loginInfo.getAvatar());
				// A stored record with a positive id belongs to an earlier login with the same
				// user id, so only its count goes up, for example 4 to 5. Otherwise a new record
				// starts at count 1, with the first-login time set and the remember flag at 0.
				if (record != null && record.getId() > 0L) {
					record.setLoginCount(Integer.valueOf(record.getLoginCount().intValue() + 1));
				} else {
					record = new com.peldara.dt.dao.base.LoginInfo();
					record.setLoginCount(Integer.valueOf(1));
					record.setLoginTime(new Date());
					record.setUsername(loginInfo.getUserId());
					record.setRemember(Short.valueOf((short) 0));
				}

				// Nickname, extended JSON and last-login time are refreshed on both branches
				// before the record is written.
				record.setNickname(loginInfo.getNickname());
				record.setExtendInfo(loginInfo.toJson());
				record.setLastLoginTime(new Date());
				DaoAccessor.insertLoginInfo(record);
				// The application-wide user is set before the logged-in flag. The main tab screen
				// then starts, and this screen finishes with a custom transition.
				MainApplication.getInstance().setUserInfo(loginInfo);
				MainApplication.getInstance().setLoggedIn();
				ToastUtil.makeText(this.activity.activity, "注册成功",Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.setClass(this.activity.activity, MainTabActivity_.class);
				this.activity.startActivity(intent);
				this.activity.finish();
				this.activity.overridePendingTransition(2130968585, 2130968586);
			} else {
				// Reached when "success" is false. A missing "success" key makes getBoolean throw,
				// which ends in the catch.
				ToastUtil.makeText(this.activity, response.getString("msg"),Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.makeText(this.activity.activity, "注册失败",Toast.LENGTH_SHORT).show();
		}

	}
}
