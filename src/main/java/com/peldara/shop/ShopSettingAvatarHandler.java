/*
 * Handles the server reply to an avatar upload from ShopSettingActivity, and closes the activity's
 * progressDialog on every path. On success, the avatar URL sent back by the server is written into
 * the cached user info and the stored login record. It is then shown in the activity's avatarView
 * through ImageLoader with the activity's imageOptions, and an update event is posted. A refused
 * upload shows the server's message text. Unlike the save handlers, this one leaves the activity
 * open.
 */
package com.peldara.shop;

import android.widget.Toast;

import com.peldara.dt.dao.base.LoginInfo;
import com.peldara.dt.cache.DaoAccessor;
import com.peldara.dt.model.Level;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONObject;

final class ShopSettingAvatarHandler extends JsonHttpResponseHandler {

	final ShopSettingActivity activity;

	ShopSettingAvatarHandler(ShopSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onFailure(final int statusCode, final Header[] headers,
			final Throwable throwable, final JSONObject errorResponse) {
		// Both failure overloads behave the same way: they close the dialog, show the
		// network-error toast and then pass the failure to the base class.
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
			// A null body gets the fixed failure toast and changes nothing.
			if(response == null) {
				ToastUtil.makeText(activity.activity, "保存失败~~~", Toast.LENGTH_SHORT).show();
				return;
			}
			if(response.has("success") && response.getBoolean("success")) {
				// The URL is read before any state changes. A reply without avatar throws at this
				// point and ends in the failure toast, with the cache untouched.
				final String avatarUrl = response.getString("avatar");
				// If no stored record exists for the current user, the cache update is skipped,
				// but the image is still displayed and the event is still posted.
				final LoginInfo loginInfo = DaoAccessor.findLoginInfo(MainApplication.getInstance().getUserInfo().getUserId());
				if(loginInfo != null) {
					// update image url and save into cache
					final com.peldara.dt.model2.LoginInfo userInfo = MainApplication.getInstance().getUserInfo();
					userInfo.setAvatar(avatarUrl);
					MainApplication.getInstance().setUserInfo(userInfo);
					loginInfo.setExtendInfo(userInfo.toJson());
					DaoAccessor.insertLoginInfo(loginInfo);
				}
				// show saved image
				ImageLoader.getInstance().displayImage(avatarUrl, activity.avatarView, activity.imageOptions);
				// post profile update event
				EventBus.getDefault().post(new Level(2));
			}
			else {
				// This handler reads the refusal text from message rather than msg. If that key is
				// missing, the catch shows the fixed failure toast.
				ToastUtil.makeText(activity.activity, response.getString("message"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) { //data null; format error
			e.printStackTrace();
			ToastUtil.makeText(activity.activity, "保存失败~~~", Toast.LENGTH_SHORT).show();
		}
	}

}
