/*
 * Handles replies to the product list request of MyDsdActivity. The failure callbacks and the JSON
 * success callback all stop the list's refresh and load-more animations and clear the activity's
 * loading flag; the plain-text success callback does not touch them. On a true "success" flag, the
 * reply is stamped with the current time and passed to handleItemList, then the adapter redraws.
 * Otherwise the server's msg or a generic error toast is shown.
 */
package com.peldara.shop;

import android.widget.Toast;

import com.peldara.dt.util.FormatUtil;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.Date;

import org.apache.http.Header;
import org.json.JSONObject;

final class ItemListResponseHandler extends JsonHttpResponseHandler {

    private final MyDsdActivity activity;
    ItemListResponseHandler(MyDsdActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        this.activity.listView.stopRefresh();
        this.activity.listView.stopLoadMore();
        this.activity.loading = false;
        ToastUtil.makeText(activity.activity, activity.getString(R.string.load_data_error), Toast.LENGTH_SHORT).show();
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        this.activity.listView.stopRefresh();
        this.activity.listView.stopLoadMore();
        this.activity.loading = false;
        ToastUtil.makeText(activity.activity, activity.getString(R.string.load_data_error), Toast.LENGTH_SHORT).show();
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    /**
     * Non-JSON text path: defers to the base handler.
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        super.onSuccess(statusCode, headers, responseString);
    }
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // A null body resets the same state as the finally block below, because returning here
        // happens before the try and skips that block.
        if (response == null) {
            this.activity.loading = false;

            this.activity.listView.stopRefresh();
            this.activity.listView.stopLoadMore();
            return;
        }
        try {

            if (response.has("success") && response.getBoolean("success")) {
                // The current time is stored in the reply as text in yyyy-MM-dd HH:mm:ss form
                // before handleItemList reads the reply.
                response.put("lastRefreshTime", FormatUtil.formatDate(new Date(), "", "yyyy-MM-dd HH:mm:ss"));

                this.activity.handleItemList(response, false);
                this.activity.adapter.notifyDataSetChanged();

            } else if (response.has("msg")) {
                ToastUtil.makeText(this.activity.activity, response.getString("msg"), Toast.LENGTH_SHORT).show();
            } else {
                ToastUtil.makeText(activity.activity, activity.getString(R.string.load_data_error), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            ToastUtil.makeText(activity.activity, activity.getString(R.string.load_data_error), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } finally {
            this.activity.loading = false;
            this.activity.listView.stopRefresh();
            this.activity.listView.stopLoadMore();
        }
    }
}
