/*
 * Handles the server reply to saving the shop settings from ShopSettingActivity. Each callback
 * first dismisses the dialog given at construction. Failures show the network-error toast. A JSON
 * reply with success true copies the shop name, slogan and weixin text from the activity's views
 * into the cached user info and persists it in the login record. It then posts an update event,
 * shows the saved toast and closes the page with a slide animation. Other JSON replies show their
 * msg text.
 */
package com.peldara.shop;

import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import com.peldara.dt.dao.base.LoginInfo;
import com.peldara.dt.cache.DaoAccessor;
import com.peldara.dt.model.Level;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONObject;

final class ShopSettingSaveHandler extends JsonHttpResponseHandler {
	private final DialogFragment dialog;
	final ShopSettingActivity activity;

	ShopSettingSaveHandler(ShopSettingActivity activity,
			DialogFragment dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onFailure(final int statusCode, final Header[] headers,
			final Throwable throwable, final JSONObject errorResponse) {
		dialog.dismiss();
		ToastUtil.makeText(activity.activity, activity.getString(R.string.networkError), Toast.LENGTH_SHORT).show();
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}

	@Override
	public final void onFailure(final int statusCode, final Header[] headers,
			final String responseString, final Throwable throwable) {
		dialog.dismiss();
		ToastUtil.makeText(activity.activity, activity.getString(R.string.networkError), Toast.LENGTH_SHORT).show();
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public final void onSuccess(final int statusCode, final Header[] headers, final JSONObject response) {
		dialog.dismiss();
		if(response != null){
			try {
				if(response.has("success") && response.getBoolean("success")) {
					// The record is found by the current user's id. When it is absent, only the
					// cache update is skipped, and the event, toast and page close still happen.
					final LoginInfo loginInfo = DaoAccessor.findLoginInfo(MainApplication.getInstance().getUserInfo().getUserId());
					if(loginInfo != null) {
						// update shop info and save into cache
						final com.peldara.dt.model2.LoginInfo userInfo = MainApplication.getInstance().getUserInfo();
				        // The field values come from the views at the time the reply arrives, so
				        // edits made while the request was in flight are the ones cached.
				        userInfo.setShopName(activity.shopNameView.getText() + "");
				        userInfo.setSlogan(activity.sloganView.getText() + "");
				        userInfo.setWeixin(activity.weixinView.getText() + "");
						MainApplication.getInstance().setUserInfo(userInfo);
						// The serialized user info replaces the record's extended info, which
						// keeps the stored login in step with MainApplication's copy.
						loginInfo.setExtendInfo(userInfo.toJson());
						DaoAccessor.insertLoginInfo(loginInfo);
					}
					// post profile update event
					EventBus.getDefault().post(new Level(1));
					ToastUtil.makeText(activity.activity, activity.getString(R.string.profilesaved), Toast.LENGTH_SHORT).show();
					activity.activity.finish();
					// The transition is set straight after finish so that this exit uses the
					// left-to-right animation.
					activity.activity.overridePendingTransition(R.anim.anim_in_from_left, R.anim.anim_out_to_right);
				}
				else {
					// A refusal without a msg key throws, and the catch below turns it into the
					// network-error toast.
					ToastUtil.makeText(activity.activity, response.getString("msg"), Toast.LENGTH_SHORT).show();
				}
			}
			catch (Exception e) { //data null; format error
				ToastUtil.makeText(activity.activity, activity.getString(R.string.networkError), Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onSuccess(final int statusCode, final Header[] headers, final String response) {
		// Handles a body that is not a JSON object or array: the dialog closes and the base class
		// takes the body.
		dialog.dismiss();
		super.onSuccess(statusCode, headers, response);
	}

}
