/*
 * Handles the reply to a request for an SMS verification code from RegeditActivity. A successful
 * reply that carries "smsid" stores that id on the activity and reveals the tip text. It also
 * disables the resend button while a SmsCountdownTimer counts 60 seconds on it. Every other
 * outcome dismisses the dialog and shows a toast.
 */
package com.peldara.shop;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

final class RegeditSmsCodeHandler extends JsonHttpResponseHandler {

	final RegeditActivity activity;

	/**
	 * Progress dialog shown during the request; every callback cancels it.
	 */
	private final ProgressDialog dialog;
	RegeditSmsCodeHandler(RegeditActivity activity, ProgressDialog dialog) {
        this.activity = activity;
		this.dialog = dialog;
    }

	public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        ToastUtil.makeText(this.activity.activity, "验证失败，请稍后重试！",Toast.LENGTH_SHORT).show();
        this.dialog.cancel();
    }

    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        ToastUtil.makeText(this.activity.activity, "验证失败，请稍后重试！",Toast.LENGTH_SHORT).show();
        this.dialog.cancel();
    }

    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            this.dialog.cancel();

            if (response == null) {
                ToastUtil.makeText(this.activity.activity, "验证失败，请稍后重试！",Toast.LENGTH_SHORT).show();
            } else if (response.getBoolean("success") && response.has("smsid")) {
                this.activity.tipText.setVisibility(View.VISIBLE);
                // smsid is read as a long, so a non-numeric value throws into the catch.
                this.activity.smsId = response.getLong("smsid");
                // Sets the starting label before the first tick replaces it.
                this.activity.resendButton.setText("剩下60秒");
                this.activity.resendButton.setEnabled(false);
				// The timer holds this handler so it can reach the activity's resend button, which
				// it re-enables when it finishes.
				SmsCountdownTimer timer = new SmsCountdownTimer(this);
				timer.start();
            } else {
                ToastUtil.makeText(this.activity,response.getString("msg"),Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.makeText(this.activity.activity, "验证失败，请稍后重试！",Toast.LENGTH_SHORT).show();
        }

    }
}
