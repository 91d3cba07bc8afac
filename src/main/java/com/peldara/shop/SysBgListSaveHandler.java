/*
 * Handles the reply to choosing a system background in SysBgListActivity. Every callback dismisses
 * the dialog given at construction. On success the handler stores the URL it was built with, posts
 * an update event, shows the saved toast and closes the page. Failures show the network-error
 * toast, and refusals show the reply's msg text.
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

final class SysBgListSaveHandler extends JsonHttpResponseHandler {
	private final DialogFragment dialog;
	/**
	 * This is the URL chosen by the user. The reply is never read for a URL, so this value is the
	 * one that gets cached.
	 */
	private final String bgUrl;
	final SysBgListActivity activity;

	SysBgListSaveHandler(SysBgListActivity activity,
			DialogFragment dialog,
			String bgUrl) {
		super();
		this.activity = activity;
		this.dialog = dialog;
		this.bgUrl = bgUrl;
	}

	@Override
	public final void onFailure(final int statusCode, final Header[] headers,
			final Throwable throwable, final JSONObject errorResponse) {
		dialog.dismiss();
		ToastUtil.makeText(activity.thisActivity, activity.getString(R.string.networkError), Toast.LENGTH_SHORT).show();
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}

	@Override
	public final void onFailure(final int statusCode, final Header[] headers,
			final String responseString, final Throwable throwable) {
		dialog.dismiss();
		ToastUtil.makeText(activity.thisActivity, activity.getString(R.string.networkError), Toast.LENGTH_SHORT).show();
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public final void onSuccess(final int statusCode, final Header[] headers, final JSONObject response) {
		dialog.dismiss();
		if(response != null){
			try {
				if(response.has("success") && response.getBoolean("success")) {
					// If the current user has no stored record, only the persistence is skipped,
					// and the event, toast and page close still follow.
					final LoginInfo loginInfo = DaoAccessor.findLoginInfo(MainApplication.getInstance().getUserInfo().getUserId());
					if(loginInfo != null) {
						// update image url and save into cache
						final com.peldara.dt.model2.LoginInfo userInfo = MainApplication.getInstance().getUserInfo();
						// Setting bgUrl here is what lets SysBgListAdapter move its selected
						// marker to this URL the next time it binds.
						userInfo.setBgUrl(bgUrl);
						MainApplication.getInstance().setUserInfo(userInfo);
						loginInfo.setExtendInfo(userInfo.toJson());
						DaoAccessor.insertLoginInfo(loginInfo);
					}
					// post profile update event
					EventBus.getDefault().post(new Level(3));
					ToastUtil.makeText(activity.thisActivity, activity.getString(R.string.profilesaved), Toast.LENGTH_SHORT).show();
					// Finishing the page right after a successful save returns the user to the
					// previous screen, with the left-to-right transition set just after.
					activity.thisActivity.finish();
					activity.thisActivity.overridePendingTransition(R.anim.anim_in_from_left, R.anim.anim_out_to_right);
				}
				else {
					// A refusal without msg throws, and the catch shows the network-error toast
					// instead.
					ToastUtil.makeText(activity.thisActivity, response.getString("msg"), Toast.LENGTH_SHORT).show();
				}
			}
			catch (Exception e) { //data null; format error
				ToastUtil.makeText(activity.thisActivity, activity.getString(R.string.networkError), Toast.LENGTH_SHORT).show();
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
