/*
 * Handles the server reply to a withdrawal request made from an IncomeFragment. A success, or a
 * failure whose message matches one fixed text, opens PayApplyActivity_ with the balance shown on
 * screen; other outcomes show a toast. The progress dialog passed in is dismissed along the way,
 * and most paths first check that the fragment is still attached.
 */
package com.peldara.dt.fragment;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import com.peldara.shop.PayApplyActivity_;
import com.peldara.shop.R;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

final class IncomeApplyHandler extends JsonHttpResponseHandler {
	
	private final DialogFragment dialog;
	final IncomeFragment fragment;
	
	IncomeApplyHandler(final IncomeFragment incomeFragment, DialogFragment dialogFragment) {
		this.fragment = incomeFragment;
		this.dialog = dialogFragment;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		// Returning early while detached avoids getString, which throws once the fragment has no
		// host; in that case the dialog is left open.
		if (!fragment.isAdded()) return;

		dialog.dismiss();
		ToastUtil.makeText(fragment.activity, fragment.getString(R.string.server_error),
				Toast.LENGTH_SHORT).show();
		
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		if (!fragment.isAdded()) return;
		
		dialog.dismiss();
		ToastUtil.makeText(fragment.activity, fragment.getString(R.string.server_error),
				Toast.LENGTH_SHORT).show();
		
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		if (!fragment.isAdded()) return;

		super.onSuccess(statusCode, headers, responseString);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject jsonObject) {
		// Unlike the failure paths, the dialog is dismissed before the attachment check, so it
		// closes even when the fragment is gone.
		dialog.dismiss();
		if (!fragment.isAdded()) return;
		try {
			if (jsonObject == null) return;
			
			if (jsonObject.has("success") && jsonObject.getBoolean("success")) {
				// The balance passed on is the incomeText label's current text, as filled by the
				// balance reply, not a value from this reply.
				String balance = fragment.incomeText.getText().toString();
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setClass(fragment.activity, PayApplyActivity_.class);
				intent.putExtra("balance", balance);
				fragment.activity.startActivity(intent);
				fragment.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			} else {
				// getString throws JSONException when "msg" is missing; the catch then shows the
				// generic server error instead.
				String msg = jsonObject.getString("msg");
				// This exact server message opens the same screen with processing set to true,
				// instead of being shown as a toast.
				if ("已存在未处理的提现申请！".equals(msg)) {
					String balance = fragment.incomeText.getText().toString();
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setClass(fragment.activity, PayApplyActivity_.class);
					intent.putExtra("balance", balance);
					intent.putExtra("processing", true);
					fragment.activity.startActivity(intent);
					fragment.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				} else {
					ToastUtil.makeText(fragment.activity, jsonObject.getString("msg"),
							Toast.LENGTH_SHORT).show();
				}
			}
			
		} catch (Exception e) {
			ToastUtil.makeText(fragment.activity, fragment.getString(R.string.server_error),
					Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}
	
}
