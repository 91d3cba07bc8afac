/*
 * Handles the reply to a collaboration list request for CollaborationListActivity. New AdvItem
 * entries from advArray are appended to the adapter and the last refresh time is stamped. Pull to
 * load more stays enabled only while a reply brings new items. A success reply with no advArray
 * clears the list and shows the empty view. Each callback here stops the list's refresh and
 * load-more indicators; on a non-null JSON reply the finally block does this.
 */
package com.peldara.shop;

import android.widget.Toast;

import com.peldara.dt.model2.AdvItem;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

final class CollaborationListLoadHandler extends JsonHttpResponseHandler {
	final CollaborationListActivity activity;
	
	CollaborationListLoadHandler(CollaborationListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		ToastUtil.makeText(activity.activity, activity.getString(R.string.network_error_toast), Toast.LENGTH_SHORT).show();
		super.onFailure(statusCode, headers, responseString, error);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		ToastUtil.makeText(activity.activity, activity.getString(R.string.network_error_toast), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// A null reply only stops the indicators, with no toast.
		if (response == null) {
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
		} else {
			try {
				if (response.has("success")
						&& response.getBoolean("success")) {
					if (response.has("advArray")) {
						JSONArray array = response.getJSONArray("advArray");
						// An array that is present but empty keeps the current rows and only sets
						// the empty view.
						if (array != null && array.length() > 0) {
							// Items the adapter already contains, as judged by its contains check,
							// are skipped. The list passed to addAll therefore holds only items
							// not yet shown.
							ArrayList<AdvItem> list = new ArrayList<AdvItem>();
							for (int idx = 0; idx < array.length(); idx++) {
								AdvItem item = new AdvItem(array.getJSONObject(idx));
								if (!activity.adapter.contains(item)) {
									list.add(item);
								}
							}
							// The time is stamped for any non-empty array, even when every item
							// was already shown. The pull listener displays it.
							activity.lastRefreshTime = new Date();
							activity.adapter.addAll(list);
							// For example, a page of 10 items that are all already shown adds
							// nothing and turns load more off. If 3 of them are new, it stays on.
							if (!list.isEmpty()) {
								activity.listView.setPullLoadEnable(true);
							} else {
								activity.listView.setPullLoadEnable(false);
							}
							activity.adapter.notifyDataSetChanged();
						} else {
							activity.listView.setEmptyView(activity.emptyView);
						}
					} else {
						// A success reply with no advArray key is treated as no collaborations at
						// all, so the existing rows are removed.
						activity.listView.setPullLoadEnable(false);
						activity.adapter.clear();
						activity.listView.setEmptyView(activity.emptyView);
					}
				} else {
					ToastUtil.makeText(activity.activity, response.getString("msg"), Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				ToastUtil.makeText(activity.activity, activity.getString(R.string.network_error_toast), Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			} finally {
				// This runs after the success, msg and exception paths alike, so the indicators
				// stop however the reply was read.
				activity.listView.stopRefresh();
				activity.listView.stopLoadMore();
			}
		}
	}
}
