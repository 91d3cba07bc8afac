/*
 * Fills an IncomeFragment's header from a balance reply: the balance, the cumulative income line
 * and the bank card count, which also picks the text of the pending label. The failure overloads
 * and the string success overload return early when the fragment is detached, and otherwise hand
 * off to the library.
 */
package com.peldara.dt.fragment;

import com.peldara.shop.R;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

final class IncomeBalanceHandler extends JsonHttpResponseHandler {
	final IncomeFragment fragment;
	
	IncomeBalanceHandler(final IncomeFragment incomeFragment) {
		this.fragment = incomeFragment;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		if (!fragment.isAdded()) return;
		
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		if (!fragment.isAdded()) return;
		
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String responseString) {
		if (!fragment.isAdded()) return;
		
		super.onSuccess(statusCode, headers, responseString);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject jsonObject) {
		try {
			if (jsonObject == null) return;
			if (jsonObject.has("success") && jsonObject.getBoolean("success")) {
				// hasLoaded is set on any successful reply, even when none of the fields below are
				// present.
				fragment.hasLoaded = true;
				
				// isNull is true both for a missing key and for a JSON null, so absent fields
				// leave the current text unchanged.
				if (!jsonObject.isNull("balance")) {
					fragment.incomeText.setText(jsonObject.getString("balance"));
				}
				
				if (!jsonObject.isNull("totalcom")) {
					fragment.withdrawText.setText(String.format("累计收入： %s    >", jsonObject.getString("totalcom")));
				}
				
				if (!jsonObject.isNull("bankcount")) {
					fragment.bankCount = jsonObject.getInt("bankcount");
					// A count of 0 or less shows the intro string; a count of 2 gives "（已绑定2个）".
					if (fragment.bankCount <= 0) {
						fragment.pendingText.setText("（" + fragment.getString(R.string.pending_income_intro) + "）");
					} else {
						fragment.pendingText.setText("（已绑定" + fragment.bankCount + "个）");
					}
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
