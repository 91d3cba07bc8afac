/*
 * Handles the server reply to a background upload from ShopSettingActivity, and dismisses the
 * activity's progressDialog on every path. On success, the bgurl value from the reply is stored in
 * the cached user info and persisted as the login record's extended info, and an update event is
 * posted. Unlike the avatar handler, it does not display the image itself. Refusals show the
 * server's message text, while a null body or a parse error shows the fixed failure toast.
 */
package com.peldara.shop;

import android.widget.Toast;

import com.peldara.dt.dao.base.LoginInfo;
import com.peldara.dt.cache.DaoAccessor;
import com.peldara.dt.model.Level;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONObject;

final class ShopSettingBackgroundHandler extends JsonHttpResponseHandler {

	final ShopSettingActivity activity;

	ShopSettingBackgroundHandler(ShopSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onFailure(final int statusCode, final Header[] headers,
			final Throwable throwable, final JSONObject errorResponse) {
		activity.progressDialog.dismiss();
		ToastUtil.makeText(activity.activity, activity.getString(R.string.networkError), Toast.LENGTH_SHORT).show();
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}

	@Override
	public final void onFailure(final int statusCode, final Header[] headers,
			final String responseString, final Throwable throwable) {
		activity.progressDialog.dismiss();
		ToastUtil.makeText(activity.activity, activity.getString(R.string.networkError), Toast.LENGTH_SHORT).show();
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public final void onSuccess(final int statusCode, final Header[] headers, final JSONObject response) {
		try {
			activity.progressDialog.dismiss();
			if(response == null) {
				ToastUtil.makeText(activity.activity, "保存失败~~~", Toast.LENGTH_SHORT).show();
				return;
			}
			if(response.has("success") && response.getBoolean("success")) {
				// The URL is taken before anything is changed. If bgurl is missing, the handler
				// throws to the catch and leaves the cache as it was.
				final String bgUrl = response.getString("bgurl");
				// When no stored record matches the current user id, the persisted state is
				// skipped, but the update event is still posted.
				final LoginInfo loginInfo = DaoAccessor.findLoginInfo(MainApplication.getInstance().getUserInfo().getUserId());
				if(loginInfo != null) {
					// update image url and save into cache
					final com.peldara.dt.model2.LoginInfo userInfo = MainApplication.getInstance().getUserInfo();
					userInfo.setBgUrl(bgUrl);
					MainApplication.getInstance().setUserInfo(userInfo);
					loginInfo.setExtendInfo(userInfo.toJson());
					DaoAccessor.insertLoginInfo(loginInfo);
				}
				// post profile update event
				EventBus.getDefault().post(new Level(3));
			}
			else {
				// The key read here is message. If the reply lacks it, the catch below shows the
				// failure toast.
				ToastUtil.makeText(activity.activity, response.getString("message"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) { //data null; format error
			e.printStackTrace();
			ToastUtil.makeText(activity.activity, "保存失败~~~", Toast.LENGTH_SHORT).show();
		}
	}

}
