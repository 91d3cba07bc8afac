/*
 * Handles each page of share records for ShareRecordActivity, appending new ShareRecord rows to
 * its adapter and advancing the activity's pageIndex. Every callback first clears the activity's
 * loading flag, and every path stops the list's refresh and load-more indicators. Load-more stays
 * enabled only while pages come back full. An empty page 1 clears the list and shows the
 * activity's loadingView.
 */
package com.peldara.shop;

import android.view.View;
import android.widget.Toast;

import com.peldara.dt.model2.ShareRecord;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

final class ShareRecordLoadHandler extends JsonHttpResponseHandler {


	final ShareRecordActivity activity;
	ShareRecordLoadHandler(ShareRecordActivity activity) {
        this.activity = activity;
    }

	public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		// The loading flag is reset on every callback, failures included.
		activity.loading = false;
        this.activity.listView.stopRefresh();
        this.activity.listView.stopLoadMore();
        ToastUtil.makeText(this.activity.activity, this.activity.getString(2131034434), Toast.LENGTH_SHORT).show();
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
    	activity.loading = false;
        this.activity.listView.stopRefresh();
        this.activity.listView.stopLoadMore();
        ToastUtil.makeText(this.activity.activity, this.activity.getString(2131034434), Toast.LENGTH_SHORT).show();
    }

    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		activity.loading = false;
        // A null body only stops the indicators; no toast is shown.
        if (response == null) {
            this.activity.listView.stopRefresh();
            this.activity.listView.stopLoadMore();
        } else {
            try {
                JSONArray data;
                ArrayList newItems;
                int index;
                // A reply without a true "success" toasts its msg. A missing msg throws into the
                // catch.
                if (response.has("success") && response.getBoolean("success")) {
                    // Without a "data" key, the list and load-more state stay unchanged and only
                    // the finally block runs.
                    if (response.has("data")) {
                        data = response.getJSONArray("data");
                        if (data != null && data.length() > 0) {
                            newItems = new ArrayList();
                            // On page 1, adapter.clear() is skipped when the adapter is already empty.
                            // openedAt is set here and feeds the refresh-time label.
                            if (this.activity.pageIndex == 1) {
                                if (!this.activity.adapter.isEmpty()) {
                                    this.activity.adapter.clear();
                                }

                                this.activity.openedAt = new Date();
                            }

                            // Records the adapter already contains are skipped; for example, 20
                            // returned with 5 already listed adds 15.
                            for(index = 0; index < data.length(); ++index) {
                                ShareRecord record = new ShareRecord(data.getJSONObject(index));
                                if (!this.activity.adapter.contains(record)) {
                                    newItems.add(record);
                                }
                            }

                            // pageIndex advances once for each page that added anything, not by
                            // the number of items.
                            if (newItems.size() > 0) {
                                this.activity.pageIndex = this.activity.pageIndex + 1;
                                this.activity.adapter.addAll(newItems);
                            }

                            // A full page means more may exist: with pageSize 20, a page of 20
                            // enables load-more and a page of 7 disables it.
                            if (data.length() == this.activity.pageSize) {
                                this.activity.listView.setPullLoadEnable(true);
                            } else {
                                this.activity.listView.setPullLoadEnable(false);
                            }

                            this.activity.adapter.notifyDataSetChanged();
                            // Returns early, but the finally block still stops the indicators.
                            return;
                        }

                        // Reached only when the data array is empty. Load-more is turned off, and
                        // only on page 1 is the list emptied, redrawn and loadingView shown.
                        this.activity.listView.setPullLoadEnable(false);
                        if (this.activity.pageIndex == 1) {
                            this.activity.adapter.clear();
                            this.activity.adapter.notifyDataSetChanged();
                            this.activity.loadingView.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    ToastUtil.makeText(this.activity.activity, response.getString("msg"),Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ToastUtil.makeText(this.activity.activity, this.activity.getString(2131034434),Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            } finally {
                this.activity.listView.stopRefresh();
                this.activity.listView.stopLoadMore();
            }

        }
    }
}
