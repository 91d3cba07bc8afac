/*
 * Handles the JSON reply to a registration request for RegeditActivity. A successful reply becomes
 * a LoginInfo, which is saved to the session, the local login-record store and the application.
 * The registration screen then gives way to MainTabActivity_. Whatever the outcome, the progress
 * dialog is dismissed and a toast reports failure or success.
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

final class RegeditRegisterRetryHandler extends JsonHttpResponseHandler {

	final RegeditActivity activity;
	/**
	 * Progress dialog owned by the activity; every callback cancels it, so none of them leaves it
	 * open.
	 */
	private final ProgressDialog dialog;
	/**
	 * Account as typed, kept as the session's last username.
	 */
	private final String account;

	RegeditRegisterRetryHandler(RegeditActivity activity, ProgressDialog dialog, String account)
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
			// A null reply is treated as a failed registration and gets the fixed failure toast.
			if (response == null) {
				ToastUtil.makeText(this.activity.activity, "注册失败",Toast.LENGTH_SHORT).show();
			} else if (response.getBoolean("success")) {
				loginInfo = LoginInfo.fromLoginJson(response);
				// The lookup key is the server's user id, which also becomes the username of any
				// new record.
				com.peldara.dt.dao.base.LoginInfo record = DaoAccessor.findLoginInfo(loginInfo.getUserId());
				this.activity.appSession.setLastUsername(this.account);
				this.activity.appSession.setLastUserId(loginInfo.getUserId());
				this.activity.appSession.setLastAvatar(loginInfo.getAvatar());
				// An existing record (positive id) only has its login count raised, for example 1
				// becomes 2. A missing record is created with count 1, the current login time and
				// the remember flag at 0.
				if (record != null && record.getId() > 0L) {
					record.setLoginCount(Integer.valueOf(record.getLoginCount().intValue() + 1));
				} else {
					record = new com.peldara.dt.dao.base.LoginInfo();
					record.setLoginCount(Integer.valueOf(1));
					record.setLoginTime(new Date());
					record.setUsername(loginInfo.getUserId());
					record.setRemember(Short.valueOf((short) 0));
				}

				// These fields are updated for both new and existing records before
				// insertLoginInfo stores the record.
				record.setNickname(loginInfo.getNickname());
				record.setExtendInfo(loginInfo.toJson());
				record.setLastLoginTime(new Date());
				DaoAccessor.insertLoginInfo(record);
				// The user info is set and the application is marked logged in before navigation,
				// so the main tab screen starts with the new user in place.
				MainApplication.getInstance().setUserInfo(loginInfo);
				MainApplication.getInstance().setLoggedIn();
				ToastUtil.makeText(this.activity.activity, "注册成功",Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.setClass(this.activity.activity, MainTabActivity_.class);
				this.activity.startActivity(intent);
				this.activity.finish();
				this.activity.overridePendingTransition(2130968585, 2130968586);
			} else {
				// A false "success" shows the reply's msg. A missing "msg" throws and the catch
				// shows the generic failure text instead.
				ToastUtil.makeText(this.activity, response.getString("msg"),Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.makeText(this.activity.activity, "注册失败",Toast.LENGTH_SHORT).show();
		}

	}
}
