/*
 * Handles the reply to a pay-apply request. The progress dialog passed in is dismissed on each
 * failure callback and on a JSON success, then a toast reports the outcome. When the reply has
 * success true, the success message is shown and the activity is finished with a custom exit
 * transition. Otherwise the server's "msg" is shown. Non-JSON failures and JSON error bodies both
 * get the generic error toast before the base handler runs.
 */
package com.peldara.shop;

import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

final class PayApplyResponseHandler extends JsonHttpResponseHandler {
	/**
	 * Dialog shown while the request is in flight; the callbacks dismiss it before anything else.
	 */
	private final DialogFragment dialog;
	final PayApplyActivity activity;

	PayApplyResponseHandler(PayApplyActivity activity, DialogFragment dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		dialog.dismiss();
		ToastUtil.makeText(activity.activity, activity.getString(R.string.system_disoperation),
				Toast.LENGTH_SHORT).show();
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		dialog.dismiss();
		ToastUtil.makeText(activity.activity, activity.getString(R.string.system_disoperation),
				Toast.LENGTH_SHORT).show();
		
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}
	
	/**
	 * Called when the body is neither a JSON object nor an array. It only defers to super.
	 */
	@Override
	public final void onSuccess(int statusCode, Header[] headers, String responseString) {
		super.onSuccess(statusCode, headers, responseString);
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		dialog.dismiss();
		// A null body only dismisses the dialog; no toast is shown and the screen stays open.
		if (null != response) {
			try {
				boolean success = response.has("success") && response.getBoolean("success");
				if (success) {
					ToastUtil.makeText(activity.activity, activity.getString(R.string.pay_apply_success),
							Toast.LENGTH_SHORT).show();
					// Finishing here ends the apply screen; the two resource ids passed next set
					// its exit animation.
					activity.activity.finish();
					activity.activity.overridePendingTransition(2130968587, 
							2130968588);
				} else {
					ToastUtil.makeText(activity.activity, response.getString("msg"),
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				// A malformed reply, such as a missing "msg", ends here with the generic toast;
				// the dialog was already dismissed above.
				ToastUtil.makeText(activity.activity, activity.getString(R.string.system_disoperation),
						Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		}
	}
}
