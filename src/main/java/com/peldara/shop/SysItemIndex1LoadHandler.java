/*
 * Callbacks for the list request of SysItemIndex1Activity. Each one first clears the activity's
 * loading flag. A body with success true is stamped with lastRefreshTime and handed to
 * handleServerItemList, and the adapter is notified before the optional advarray and category
 * sections go to handleAdvList and handleCategoryList.
 */
package com.peldara.shop;

import android.widget.Toast;

import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.Date;

/**
 * Handles the item list load for SysItemIndex1Activity. Every path ends in
 * refreshGridView.onRefreshComplete(), and every failure shows the generic error toast.
 */
final class SysItemIndex1LoadHandler extends JsonHttpResponseHandler {
    final SysItemIndex1Activity activity;
    SysItemIndex1LoadHandler(SysItemIndex1Activity sysItemindex1Activity) {
        activity = sysItemindex1Activity;
    }

    public final void onFailure(int statusCode, org.apache.http.Header[] headers, String responseBody, java.lang.Throwable error) {
        com.peldara.shop.SysItemIndex1Activity.clearLoadingFlag(activity);
        activity.refreshGridView.onRefreshComplete();
        ToastUtil.makeText(activity.thisActivity, activity.getString(R.string.error_message), Toast.LENGTH_SHORT).show();
        super.onFailure(statusCode, headers, responseBody, error);
    }

    /**
     * Unlike the string failure above, this overload does not call super.
     */
    public final void onFailure(int statusCode, org.apache.http.Header[] headers, java.lang.Throwable e, org.json.JSONObject errorResponse) {
        com.peldara.shop.SysItemIndex1Activity.clearLoadingFlag(activity);
        activity.refreshGridView.onRefreshComplete();
        ToastUtil.makeText(activity.thisActivity, activity.getString(R.string.error_message), Toast.LENGTH_SHORT).show();
    }

    /**
     * A null body skips parsing. Otherwise onRefreshComplete() runs in the finally block, whether the body parsed,
     * reported failure or threw.
     */
    public final void onSuccess(int statusCode, org.apache.http.Header[] headers, org.json.JSONObject jsonObject) {
        com.peldara.shop.SysItemIndex1Activity.clearLoadingFlag(activity);
        // A null body only ends the refresh, and no toast is shown.
        if (jsonObject == null) {
            activity.refreshGridView.onRefreshComplete();
        } else {
            try {
                if (jsonObject.has("success") && jsonObject.getBoolean("success")) {
                    // The current time, formatted as yyyy-MM-dd HH:mm:ss, is written into the
                    // response under lastRefreshTime before the object reaches
                    // handleServerItemList.
                    jsonObject.put("lastRefreshTime", com.peldara.dt.util.FormatUtil.formatDate(new Date(), "", "yyyy-MM-dd HH:mm:ss"));
                    com.peldara.shop.SysItemIndex1Activity.handleServerItemList(activity, jsonObject);
                    // The adapter is notified right after the item list is handled and before the
                    // optional sections. If a later section throws, the grid has already been told
                    // to redraw.
                    activity.itemAdapter.notifyDataSetChanged();
                    if (jsonObject.has("advarray")) {
                        com.peldara.shop.SysItemIndex1Activity.handleAdvList(activity, jsonObject);
                    }
                    if (jsonObject.has("category")) {
                        com.peldara.shop.SysItemIndex1Activity.handleCategoryList(activity, jsonObject);
                    }
                } else if (jsonObject.has("msg")) {
                    ToastUtil.makeText(activity.thisActivity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else {
                    ToastUtil.makeText(activity.thisActivity, activity.getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ToastUtil.makeText(activity.thisActivity, activity.getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            } finally {
                activity.refreshGridView.onRefreshComplete();
            }
        }
    }

}
