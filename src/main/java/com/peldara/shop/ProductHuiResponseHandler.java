/*
 * Applies the JSON reply for one page of products to the owning activity's adapter and list. Page
 * 1 clears old rows and stamps startTime. Each non-empty page advances pageIndex for the next
 * load. Pull-to-load stays on only while pages come back full. Unlike the record lists, there are
 * no header totals, and headerView serves as the empty view. Each failure callback and each
 * success reply stops the refresh and load-more indicators.
 */
package com.peldara.shop;

import android.widget.Toast;

import com.peldara.dt.model2.Activity2;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

final class ProductHuiResponseHandler extends JsonHttpResponseHandler {
	final ProductHuiActivity activity;

	ProductHuiResponseHandler(ProductHuiActivity activity) {
		this.activity = activity;
	}

	/**
	 * Non-JSON failure: stops both indicators, shows the generic error toast, and calls the base
	 * handler.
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
	 * JSON error body: same cleanup and toast; errorResponse is ignored.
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
				// Without a "success" key the reply counts as failed and the server's "msg" is
				// shown.
				boolean success = response.has("success") && response.getBoolean("success");
				if (success) {
					if (response.has("data")) {
						JSONArray jsonArray = response.getJSONArray("data");
						if (null != jsonArray && jsonArray.length() > 0) {
							ArrayList<Activity2> items = new ArrayList<Activity2>();
							
							// Page 1 replaces the rows.
							if (1 == activity.pageIndex) {
								activity.adapter.clear();
							}
							for (int i = 0; i < jsonArray.length(); ++i) {
								Activity2 item = new Activity2(jsonArray.getJSONObject(i));
								// Products the adapter already holds are not added again, so
								// overlapping pages stay free of duplicates.
								if (!activity.adapter.contains(item)) {
									items.add(item);
								}
							}
							if (1 == activity.pageIndex) {
								activity.startTime = new Date();
							}
							// pageIndex advances for every non-empty page. Only products not
							// already listed are added.
							++activity.pageIndex;
							if (items.size() > 0) {
								activity.adapter.addAll(items);
							}
							// Example: pageSize 20 with 20 products keeps load-more on; 8 products
							// turn it off as the final page.
							if (jsonArray.length() == activity.pageSize) {
								activity.listView.setPullLoadEnable(true);
							} else {
								activity.listView.setPullLoadEnable(false);
							}
							activity.adapter.notifyDataSetChanged();
						} else {
							// Empty data array: load-more goes off, page 1 is cleared, and
							// headerView is set as the empty view.
							activity.listView.setPullLoadEnable(false);
							if (1 == activity.pageIndex) {
								activity.adapter.clear();
								activity.adapter.notifyDataSetChanged();
							}
                            activity.listView.setEmptyView(activity.headerView);
						}
					} else {
						// No "data" key: load-more goes off; page 1 alone is cleared and
						// headerView set as the empty view.
						activity.listView.setPullLoadEnable(false);
						if (1 == activity.pageIndex) {
							activity.adapter.clear();
                            activity.listView.setEmptyView(activity.headerView);
						}
					}
				} else {
					// Server-side failure shows "msg"; a missing "msg" throws into the catch and
					// the generic toast.
					ToastUtil.makeText(activity.activity, response.getString("msg"),
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				ToastUtil.makeText(activity.activity, activity.getString(R.string.system_disoperation),
						Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			} finally {
				// Reached for every non-null reply, so both indicators stop even after an
				// exception.
				activity.listView.stopRefresh();
				activity.listView.stopLoadMore();
			}
		}
	}
}
