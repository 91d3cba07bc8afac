/*
 * Loads an IncomeFragment's bank card list from a JSON reply into its adapter. Each handled
 * outcome ends the list's pull-to-refresh, and server errors or an unsuccessful reply's message
 * are shown as a toast.
 */
package com.peldara.dt.fragment;

import android.widget.Toast;

import com.peldara.shop.R;
import com.peldara.dt.model2.BankCard;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

final class IncomeItemsHandler extends JsonHttpResponseHandler {
	
	final IncomeFragment fragment;
	
	IncomeItemsHandler(final IncomeFragment incomeFragment) {
		this.fragment = incomeFragment;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		fragment.listView.stopRefresh();
		ToastUtil.makeText(fragment.activity, fragment.getString(R.string.server_error),
				Toast.LENGTH_SHORT).show();
		
		// Only this overload calls super; the JSONObject failure overload ends without it.
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		fragment.listView.stopRefresh();
		ToastUtil.makeText(fragment.activity, fragment.getString(R.string.server_error),
				Toast.LENGTH_SHORT).show();
		
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject jsonObject) {
		if (jsonObject == null) {
			fragment.listView.stopRefresh();
			return;
		}
		try {
			
			if (jsonObject.has("success") && jsonObject.getBoolean("success")) {
				if (jsonObject.has("data")) {
					JSONArray jarray = jsonObject.getJSONArray("data");
					// An empty or absent data array keeps the old list on screen, because the
					// adapter is cleared only when new cards arrive.
					if (jarray != null && jarray.length() > 0) {
						
						List<BankCard> newItems = new ArrayList<BankCard>();
						
						if (!fragment.adapter.isEmpty()) {
							fragment.adapter.clear();
						}
						
						for (int i=0; i<jarray.length(); i++) {
							// Each element becomes a BankCard and is skipped if the adapter
							// already contains an equal card; the kept cards are added in one
							// batch before notifyDataSetChanged.
							BankCard item = new BankCard(jarray.getJSONObject(i));
							if(!fragment.adapter.contains(item)) newItems.add(item);
						}
						
						fragment.adapter.addAll(newItems);
						
						fragment.adapter.notifyDataSetChanged();
					}
				}
			} else {
				ToastUtil.makeText(fragment.activity, jsonObject.getString("msg"),
						Toast.LENGTH_SHORT).show();
			}
			
		} catch (Exception e) {
			ToastUtil.makeText(fragment.activity, fragment.getString(R.string.server_error),
					Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		} finally {
			// Calling stopRefresh in finally covers the success, message and exception paths
			// alike.
			fragment.listView.stopRefresh();
		}
	}
	
}
