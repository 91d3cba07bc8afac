/*
 * Handles the server reply to saving the shop profile from ShopPerfectActivity. Every success and
 * failure callback first dismisses the progress dialog passed in at construction, so the handler
 * must be built with the dialog shown for that request. On a failure the user sees the
 * network-error toast. A JSON reply with success true updates the cached user info and the stored
 * login record, posts events and closes the activity. Any other JSON reply shows its msg text.
 */
package com.peldara.shop;

import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import com.peldara.dt.dao.base.LoginInfo;
import com.peldara.dt.cache.DaoAccessor;
import com.peldara.dt.model.Level;
import com.peldara.dt.model.Weighted;
import com.peldara.dt.util.FormatUtil;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONObject;

final class ShopPerfectSaveHandler extends JsonHttpResponseHandler {
	private final DialogFragment dialog;
	final ShopPerfectActivity activity;

	ShopPerfectSaveHandler(ShopPerfectActivity activity,
			DialogFragment dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		dialog.dismiss();
		ToastUtil.makeText(activity.activity, activity.getString(R.string.networkError), Toast.LENGTH_SHORT).show();
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		dialog.dismiss();
		ToastUtil.makeText(activity.activity, activity.getString(R.string.networkError), Toast.LENGTH_SHORT).show();
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		dialog.dismiss();
		// A null JSON body ends here with the dialog already closed and nothing shown to the user.
		if(response != null){
			try {
				if(response.has("success") && response.getBoolean("success")) {
					// The stored record is looked up by the current user's id. If no record is
					// found, the cache is left alone, but the events are still posted and the page
					// still closes.
					final LoginInfo loginInfo = DaoAccessor.findLoginInfo(MainApplication.getInstance().getUserInfo().getUserId());
					if(loginInfo != null) {
						// update shop info and save into cache
						final com.peldara.dt.model2.LoginInfo userInfo = MainApplication.getInstance().getUserInfo();
				        // The shop name is read from the view when the reply arrives, not when the
				        // request was sent.
				        userInfo.setShopName(activity.shopNameView.getText() + "");
				        // On this page the slogan is always stored as an empty string.
				        userInfo.setSlogan("");
						MainApplication.getInstance().setUserInfo(userInfo);
						// The updated user info is serialized into the record's extended info, so
						// the persisted login matches the in-memory copy.
						loginInfo.setExtendInfo(userInfo.toJson());
						DaoAccessor.insertLoginInfo(loginInfo);
					}
					// post profile update event
					EventBus.getDefault().post(new Level(1));
					// post the amount if the response carries one
					if(response.has("hashb") && response.getBoolean("hashb")) {
						// This runs only when hashb is true. If hbamount is missing, a
						// JSONException is thrown after the first event is posted, and the catch
						// then shows the network-error toast instead of closing the page.
						EventBus.getDefault().post(new Weighted(FormatUtil.toFloat(response.getString("hbamount"))));
					}
					ToastUtil.makeText(activity.activity, activity.getString(R.string.profilesaved), Toast.LENGTH_SHORT).show();
					// The pending transition is set right after finish so that the left-to-right
					// animation is used for this exit.
					activity.activity.finish();
					activity.activity.overridePendingTransition(R.anim.anim_in_from_left, R.anim.anim_out_to_right);
				}
				else {
					// If the reply has no msg key, getString throws, and the catch shows the
					// network-error toast instead.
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
	public final void onSuccess(int statusCode, Header[] headers, String response) {
		// Reached for a body that is neither a JSON object nor an array; the dialog closes and the
		// body is passed to the base class.
		dialog.dismiss();
		super.onSuccess(statusCode, headers, response);
	}

}
