/*
 * Handles the reply to a request for an SMS verification code on the password reset screen. Every
 * callback cancels the progress dialog. A success reply that carries smsid stores the id on the
 * activity, disables the send-code button and starts a FindPwdSmsCountdownTimer, which enables it
 * again after 60 seconds. Any other reply shows the server's msg or a generic retry toast.
 */
package com.peldara.shop;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

final class FindPwdSmsHandler extends JsonHttpResponseHandler {
	final FindPwdActivity activity;
	private final ProgressDialog progressDialog;
	
	FindPwdSmsHandler(FindPwdActivity activity, ProgressDialog progressDialog) {
		super();
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
		ToastUtil.makeText(activity.activity, "验证失败，请稍后重试！", Toast.LENGTH_SHORT).show();
		progressDialog.cancel();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
		ToastUtil.makeText(activity.activity, "验证失败，请稍后重试！", Toast.LENGTH_SHORT).show();
		progressDialog.cancel();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			progressDialog.cancel();
			if (response == null) {
				ToastUtil.makeText(activity.activity, "验证失败，请稍后重试！", Toast.LENGTH_SHORT).show();
			} else {
				// Both a true success and an smsid key are required. A true success without smsid
				// goes to the msg branch.
				if (response.getBoolean("success")
						&& response.has("smsid")) {
					// getLong throws if smsid is not numeric. The button then stays enabled and
					// the catch shows the retry toast.
					activity.smsId = response.getLong("smsid");
					
					// The label is set here so the full count shows before the timer's first tick.
					activity.sendCodeButton.setText("剩下60秒");
					activity.sendCodeButton.setEnabled(false);
					// The timer keeps this handler so it can reach the activity's button.
					new FindPwdSmsCountdownTimer(this).start();
				} else {
					ToastUtil.makeText(activity, response.getString("msg"), Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.makeText(activity.activity, "验证失败，请稍后重试！", Toast.LENGTH_SHORT).show();
		}
	}

}
