/*
 * Handles the JSON reply for a list refresh or load-more on BCIndexActivity. Each path clears the
 * loading flag. Each path also stops the list view's refresh and load-more indicators, which for a
 * non-null response happens in the finally block. On success it stamps the fetch time into the
 * response and hands the data to the activity's handlers for items, ads and categories.
 */
package com.peldara.shop;

import android.widget.Toast;

import com.peldara.dt.util.FormatUtil;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.Date;

import org.apache.http.Header;
import org.json.JSONObject;

final class RefreshResponseHandler extends JsonHttpResponseHandler {
	final BCIndexActivity activity;

	RefreshResponseHandler(BCIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		// The loading flag is reset first on every path so that another load can start.
		activity.loading = false;
		activity.itemListView.stopRefresh();
		activity.itemListView.stopLoadMore();
		ToastUtil.makeText(activity.activity,
				activity.getString(R.string.request_failure), Toast.LENGTH_SHORT).show();
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	/**
	 * Unlike the other failure overload, this one does not call super.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		activity.loading = false;
		activity.itemListView.stopRefresh();
		activity.itemListView.stopLoadMore();
		ToastUtil.makeText(activity.activity,
				activity.getString(R.string.request_failure), Toast.LENGTH_SHORT).show();
	}

	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		activity.loading = false;
		// A null body just stops the indicators and shows no message.
		if (response == null) {
			activity.itemListView.stopRefresh();
			activity.itemListView.stopLoadMore();
		} else {
			try {
				if (response.has("success") && response.getBoolean("success")) {
					// The fetch time is stored in the response under "lastRefreshTime" in
					// yyyy-MM-dd HH:mm:ss form (24-hour). It is added before handleItemList so
					// that method can read it.
					String lastRefreshTime = FormatUtil.formatDate(new Date(),
							"", "yyyy-MM-dd HH:mm:ss");
					response.put("lastRefreshTime", lastRefreshTime);
					// The true argument goes to handleItemList along with the time-stamped
					// response. notifyDataSetChanged must come after this call so the list draws
					// the rows it added.
					activity.handleItemList(response, true);
					activity.itemAdapter.notifyDataSetChanged();
					// Ads and categories are optional parts of the reply, and each is handled only
					// if its key is present.
					if (response.has("advarray")) {
						activity.handleAdvList(response);
					}
					if (response.has("category")) {
						activity.handleCategoryList(response);
					}
				} else {
					// This runs when "success" is missing or false. The server's "msg" is shown if
					// present, and otherwise the generic failure text.
					if (response.has("msg"))
						ToastUtil.makeText(activity.activity, response.getString("msg"), Toast.LENGTH_SHORT)
								.show();
					else
						ToastUtil.makeText(activity.activity,
								activity.getString(R.string.request_failure),
								Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				ToastUtil.makeText(activity.activity,
						activity.getString(R.string.request_failure), Toast.LENGTH_SHORT).show();
				// 发生意外
				e.printStackTrace();
			} finally {
				// Because this is in finally, the indicators stop even if parsing or a handler
				// throws.
				activity.itemListView.stopRefresh();
				activity.itemListView.stopLoadMore();
			}
		}

	}
}
