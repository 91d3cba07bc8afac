/*
 * Handles the reply to one page request from OrderListFragment.loadOrders. Each overridden
 * callback stops both list indicators and clears loadingInProgress, and failures show a network
 * toast. A successful reply is timestamped and passed to handleOrderList, then the adapter is told
 * to redraw.
 */
package com.peldara.dt.fragment.order;

import android.widget.Toast;

import com.peldara.shop.R;
import com.peldara.dt.util.FormatUtil;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.Date;

import org.apache.http.Header;
import org.json.JSONObject;

final class OrderResponseHandler extends JsonHttpResponseHandler {
	final OrderListFragment fragment;
	
	OrderResponseHandler(OrderListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		fragment.requesting = false;
		fragment.loadingInProgress = false;
		
		ToastUtil.makeText(
				fragment.activity,
				fragment.getString(R.string.toast_network_error_try_again),
				Toast.LENGTH_SHORT).show();
		
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		fragment.requesting = false;
		fragment.loadingInProgress = false;
		
		
		ToastUtil.makeText(fragment.activity, fragment.getString(R.string.toast_network_error_try_again),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		
		fragment.loadingInProgress = false;
		
		// A null body clears requesting without any toast.
		if (response == null) {
			fragment.requesting = false;
			
			return;
		}

		try {
			// A reply without a true success flag shows the server's msg if it has one, otherwise
			// the generic network toast.
			if (!response.has("success") || !response.getBoolean("success")) {
				if (response.has("msg"))
					ToastUtil.makeText(fragment.activity,
							response.getString("msg"),
							Toast.LENGTH_SHORT).show();
				else {
					ToastUtil.makeText(fragment.activity,
							fragment.getString(R.string.toast_network_error_try_again),
							Toast.LENGTH_SHORT).show();
				}
				
				fragment.requesting = false;
				return;
			}
			
			// The timestamp is stamped into the JSON before handleOrderList caches it, so
			// onCreateView can restore the refresh time by parsing the same pattern.
			response.put("lastRefreshTime", FormatUtil.formatDate(new Date(),
					"", "yyyy-MM-dd HH:mm:ss"));
			
			fragment.handleOrderList(response, true);
			
			fragment.adapter.notifyDataSetChanged();

		} catch (Exception e) {
			ToastUtil.makeText(
					fragment.activity,
					fragment.getString(R.string.toast_network_error_try_again),
					Toast.LENGTH_SHORT).show();
			fragment.requesting = false;
			e.printStackTrace();
		}
	}
}
