/*
 * Handles the paged JSON list reply for ProductHuiActivity1 and merges each page's Activity2 items
 * into the activity's adapter. It reads and writes state that the activity owns: pageIndex,
 * pageSize, createTime, the adapter, listView and emptyView. pageIndex is the page that was
 * requested and, after a page that added rows, becomes the next one. Every path ends the list
 * view's refresh and load-more indicators, so the pull gestures work again. Load-more is left
 * enabled only when a page comes back full.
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

final class ProductHuiListHandler extends JsonHttpResponseHandler {
    /**
     * Owning screen whose paging fields, adapter and list view this handler updates.
     */
    final ProductHuiActivity1 activity;

    ProductHuiListHandler( ProductHuiActivity1 activity) {
        this.activity = activity;
    }

    /**
     * Failure with a text body: stops both pull indicators, shows the generic error string
     * resource, then lets the base handler run its own failure handling.
     */
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        this.activity.listView.stopRefresh();
        this.activity.listView.stopLoadMore();
        ToastUtil.makeText(this.activity.activity, this.activity.getString(2131034434),Toast.LENGTH_SHORT).show();
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    /**
     * Failure with a JSON body: the same indicator reset and toast as the text variant, without
     * calling the base class.
     */
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        this.activity.listView.stopRefresh();
        this.activity.listView.stopLoadMore();
        ToastUtil.makeText(this.activity.activity, this.activity.getString(2131034434),Toast.LENGTH_SHORT).show();
    }

    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // A null body counts as neither success nor error, so only the indicators stop and no
        // toast is shown.
        if (response == null) {
            this.activity.listView.stopRefresh();
            this.activity.listView.stopLoadMore();
        } else {
            try {
                JSONArray data;
                ArrayList newItems;
                int index;
                // A missing or false "success" goes to the else branch, which toasts the server's
                // "msg". If "msg" is absent, getString throws and the catch shows the generic
                // error instead.
                if (response.has("success") && response.getBoolean("success")) {
                    if (response.has("data")) {
                        data = response.getJSONArray("data");
                        if (data != null && data.length() > 0) {
                            newItems = new ArrayList();
                            // On the first page, adapter.clear() runs before any new item is checked
                            // with adapter.b.
                            if (this.activity.pageIndex == 1) {
                                this.activity.adapter.clear();
                            }

                            // Items the adapter already holds, by its contains check, are dropped
                            // so that overlapping pages do not duplicate rows. For example, 10
                            // returned with 3 already shown gives 7 new items.
                            for (index = 0; index < data.length(); ++index) {
                                Activity2 item = new Activity2(data.getJSONObject(index));
                                if (!this.activity.adapter.contains(item)) {
                                    newItems.add(item);
                                }
                            }

                            // createTime records when page 1 was last loaded successfully.
                            if (this.activity.pageIndex == 1) {
                                this.activity.createTime = new Date();
                            }

                            // pageIndex advances only when at least one new item arrived. A page
                            // made only of duplicates is therefore requested again on the next
                            // load-more.
                            if (newItems.size() > 0) {
                                this.activity.pageIndex = this.activity.pageIndex + 1;
                                this.activity.adapter.addAll(newItems);
                            }

                            // A full page means more may follow. With pageSize 20, a page of 20
                            // enables load-more and a page of 13 disables it. The raw array length
                            // is compared, duplicates included.
                            if (data.length() == this.activity.pageSize) {
                                this.activity.listView.setPullLoadEnable(true);
                            } else {
                                this.activity.listView.setPullLoadEnable(false);
                            }

                            this.activity.adapter.notifyDataSetChanged();
                        } else {
                            // An empty array only attaches the empty view; the list contents and
                            // load-more state are left as they were.
                            this.activity.listView.setEmptyView(this.activity.emptyView);
                        }
                    } else {
                        // With no "data" key, load-more is turned off. Only page 1 also runs
                        // adapter.clear() and shows the empty view.
                        this.activity.listView.setPullLoadEnable(false);
                        if (this.activity.pageIndex == 1) {
                            this.activity.adapter.clear();
                            this.activity.listView.setEmptyView(this.activity.emptyView);
                        }
                    }
                } else {
                    ToastUtil.makeText(this.activity.activity, response.getString("msg"),Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ToastUtil.makeText(this.activity.activity, this.activity.getString(2131034434),Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            } finally {
                // The finally block stops the indicators on every non-null path, including the msg
                // toast and exceptions.
                this.activity.listView.stopRefresh();
                this.activity.listView.stopLoadMore();
            }
        }

    }
}
