/*
 * Applies the JSON reply for one page of withdrawal records to the owning activity's list, adapter
 * and header views. On page 1 the count and total labels are set from the reply, old rows are
 * cleared and startTime is stamped. Each non-empty page advances pageIndex, so the next load
 * requests the following page. Pull-to-load stays enabled only while pages come back full. Each
 * failure callback and each success reply stops the refresh and load-more indicators.
 */
package com.peldara.shop;

import android.widget.Toast;

import com.peldara.dt.model2.Withdrawal;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

final class PayRecordResponseHandler extends JsonHttpResponseHandler {
	final PayRecordActivity activity;

	PayRecordResponseHandler(PayRecordActivity activity) {
		this.activity = activity;
	}

	/**
	 * Non-JSON failure: stops both indicators, shows the generic error toast, then defers to the
	 * base handler.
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
	 * JSON error body: same cleanup and toast; errorResponse is not read.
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
				// A missing "success" key is treated as failure and leads to the "msg" toast
				// below.
				boolean success = response.has("success") && response.getBoolean("success");
				if (success) {
					if (1 == activity.pageIndex) {
						if (response.has("total")) {
							// Example: a "total" of 5 shows "5" followed by a fixed suffix; a
							// missing total shows zero with the same suffix.
							activity.countView.setText(String.format("%s\u7b14", response.getString("total")));
						} else {
							activity.countView.setText("0\u7b14");
						}

						if (response.has("totalpayment")) {
							// The total payment gets a fixed currency prefix; without it the label
							// falls back to a fixed zero amount.
							activity.titleView.setText(String.format("\u00a5%s", response.getString("totalpayment")));
						} else {
							activity.titleView.setText("\uffe50.00");
						}
					}

					if (response.has("data")) {
						JSONArray jsonArray = response.getJSONArray("data");
						if (null != jsonArray && jsonArray.length() > 0) {
							ArrayList<Withdrawal> items = new ArrayList<Withdrawal>();
							
							// On page 1 the old rows are cleared before the new ones are added.
							if (1 == activity.pageIndex) {
								activity.adapter.clear();
							}
							for (int i = 0; i < jsonArray.length(); ++i) {
								Withdrawal item = new Withdrawal(jsonArray.getJSONObject(i));
								// Records the adapter already contains are left out, so
								// overlapping pages add no duplicates.
								if (!activity.adapter.contains(item)) {
									items.add(item);
								}
							}
							if (1 == activity.pageIndex) {
								activity.startTime = new Date();
							}
							// The page counter moves for every non-empty page. Only records not
							// already shown are added.
							++activity.pageIndex;
							if (items.size() > 0) {
								activity.adapter.addAll(items);
							}
							// Example: with pageSize 10, a page of 10 keeps load-more on; a page
							// of 7 turns it off as the last page.
							if (jsonArray.length() == activity.pageSize) {
								activity.listView.setPullLoadEnable(true);
							} else {
								activity.listView.setPullLoadEnable(false);
							}
							activity.adapter.notifyDataSetChanged();
						} else {
							// Empty data array: load-more goes off, page 1 is cleared, and the
							// empty view is set; pageIndex stays put.
							activity.listView.setPullLoadEnable(false);
							if (1 == activity.pageIndex) {
								activity.adapter.clear();
								activity.adapter.notifyDataSetChanged();
							}
							activity.listView.setEmptyView(activity.emptyView);
						}
					} else {
						// Reply without "data": load-more goes off and, only on page 1, rows are
						// cleared and the empty view set.
						activity.listView.setPullLoadEnable(false);
						if (1 == activity.pageIndex) {
							activity.adapter.clear();
							activity.listView.setEmptyView(activity.emptyView);
						}
					}
				} else {
					// On server failure the "msg" text is shown; if "msg" is absent, getString
					// throws into the catch below.
					ToastUtil.makeText(activity.activity, response.getString("msg"),
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				ToastUtil.makeText(activity.activity, activity.getString(R.string.system_disoperation),
						Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			} finally {
				// Always ends both indicators once a non-null reply has been processed, whatever
				// path was taken.
				activity.listView.stopRefresh();
				activity.listView.stopLoadMore();
			}
		}
	}
}
