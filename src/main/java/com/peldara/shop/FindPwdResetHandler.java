/*
 * Handles the password reset reply for FindPwdActivity. Each callback cancels the progress dialog.
 * Failures, a null reply and any exception all show the same retry toast. A true success field
 * shows a confirmation, opens LoginActivity_, finishes the reset screen and applies a transition,
 * while a false one shows the server's msg.
 */
package com.peldara.shop;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

final class FindPwdResetHandler extends JsonHttpResponseHandler {
	final FindPwdActivity activity;
	private final ProgressDialog progressDialog;
	
	FindPwdResetHandler(FindPwdActivity activity, ProgressDialog progressDialog) {
		super();
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
		ToastUtil.makeText(activity.activity, "重置密码失败，请稍后重试！", Toast.LENGTH_SHORT).show();
		progressDialog.cancel();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
		ToastUtil.makeText(activity.activity, "重置密码失败，请稍后重试！", Toast.LENGTH_SHORT).show();
		progressDialog.cancel();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			// The dialog is cancelled before the reply is read, so it closes even if reading
			// throws.
			progressDialog.cancel();
			if (response == null) {
				ToastUtil.makeText(activity.activity, "重置密码失败，请稍后重试！", Toast.LENGTH_SHORT).show();
			} else {
				// There is no has check here, so a reply without success throws and the catch
				// shows the retry toast.
				if (response.getBoolean("success")) {
					ToastUtil.makeText(activity.activity, "密码重置成功！", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent();
					intent.setClass(activity.activity, LoginActivity_.class);
					activity.startActivity(intent);
					activity.finish();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
						activity.overridePendingTransition(2130968585, 2130968586);
					}
				} else {
					// If msg is missing, getString throws and the catch shows the retry toast.
					ToastUtil.makeText(activity, response.getString("msg"), Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.makeText(activity.activity, "重置密码失败，请稍后重试！", Toast.LENGTH_SHORT).show();
		}
	}
}
