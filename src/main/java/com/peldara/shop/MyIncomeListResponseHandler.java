/*
 * Applies the JSON reply for one page of income order records to the owning activity's list,
 * adapter, title and paging state. Each failure callback and each success reply stops the list's
 * refresh and load-more indicators, so a pull gesture always ends. On page 1 the title shows the
 * reported total, old rows are cleared and startTime is stamped. Every non-empty page then
 * advances pageIndex, so the activity's next request asks for the following page. Pull-to-load
 * stays on only while a page comes back full.
 */
package com.peldara.shop;

import android.widget.Toast;

import com.peldara.dt.model2.OrderRecord;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

final class MyIncomeListResponseHandler extends JsonHttpResponseHandler {
	final MyIncomeListActivity activity;

	MyIncomeListResponseHandler(MyIncomeListActivity activity) {
		this.activity = activity;
	}

	/**
	 * Non-JSON failure: ends both list indicators, shows the generic error toast, then lets the
	 * base handler run.
	 */
	@Override
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		ToastUtil.makeText(activity.activity, activity.getString(R.string.system_disoperation),
				Toast.LENGTH_SHORT).show();
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	/**
	 * JSON error body: same cleanup and toast as the text variant; errorResponse itself is not
	 * read.
	 */
	@Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		ToastUtil.makeText(activity.activity, activity.getString(R.string.system_disoperation),
				Toast.LENGTH_SHORT).show();
	}

	@Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		if (null == response) {
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
		} else {
			try {
				// A missing "success" key counts as failure, which leads to showing the server's
				// "msg" below.
				boolean success = response.has("success") && response.getBoolean("success");
				if (success) {
					if (1 == activity.pageIndex) {
						if (response.has("totalamount")) {
							activity.titleView.setText(response.getString("totalamount"));
						} else {
							// No total in the reply: the title falls back to a fixed zero amount.
							activity.titleView.setText("\uffe50.00");
						}
					}

					if (response.has("data")) {
						JSONArray jsonArray = response.getJSONArray("data");
						if (null != jsonArray && jsonArray.length() > 0) {
							ArrayList<OrderRecord> items = new ArrayList<OrderRecord>();
							
							// On page 1 the old rows are cleared before the new ones are added.
							if (1 == activity.pageIndex) {
								activity.adapter.clear();
							}
							for (int i = 0; i < jsonArray.length(); ++i) {
								OrderRecord item = new OrderRecord(jsonArray.getJSONObject(i));
								// Rows the adapter reports it already holds are skipped, so an
								// overlapping page adds no duplicates.
								if (!activity.adapter.contains(item)) {
									items.add(item);
								}
							}
							if (1 == activity.pageIndex) {
								activity.startTime = new Date();
							}
							// pageIndex advances for every non-empty page. Only rows not already
							// shown are added.
							++activity.pageIndex;
							if (items.size() > 0) {
								activity.adapter.addAll(items);
							}
							// Example: with pageSize 20, a page of 20 rows keeps load-more on,
							// while 13 rows marks the end of the data.
							if (jsonArray.length() == activity.pageSize) {
								activity.listView.setPullLoadEnable(true);
							} else {
								activity.listView.setPullLoadEnable(false);
							}
							activity.adapter.notifyDataSetChanged();
						} else {
							// Empty data array: no further page is offered; on page 1 stale rows
							// are cleared before the empty view is set.
							activity.listView.setPullLoadEnable(false);
							if (1 == activity.pageIndex) {
								activity.adapter.clear();
								activity.adapter.notifyDataSetChanged();
							}
							activity.listView.setEmptyView(activity.emptyView);
						}
					} else {
						// No "data" key at all: load-more is turned off, page 1 is cleared, and
						// pageIndex does not advance.
						activity.listView.setPullLoadEnable(false);
						if (1 == activity.pageIndex) {
							activity.adapter.clear();
							activity.listView.setEmptyView(activity.emptyView);
						}
					}
				} else {
					// Server reported failure: its "msg" is shown; a missing "msg" makes getString
					// throw, which lands in the catch below.
					ToastUtil.makeText(activity.activity, response.getString("msg"),
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				ToastUtil.makeText(activity.activity, activity.getString(R.string.system_disoperation),
						Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			} finally {
				// Runs after every parsed reply, including the failure and exception paths, so the
				// indicators never stay spinning.
				activity.listView.stopRefresh();
				activity.listView.stopLoadMore();
			}
		}
	}
}
