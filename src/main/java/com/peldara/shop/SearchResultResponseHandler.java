/*
 * Response handler for a search request made by the search activity. Every path dismisses the
 * loading indicator and ends the grid's pull-to-refresh state. A success reply may first replace
 * the categories from advarray; its results are then parsed by parseSearchResult and the result
 * adapter is notified. Failures, success: false replies and parse errors each show a toast.
 */
package com.peldara.shop;

import android.widget.Toast;

import com.peldara.dt.model2.Category;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索结果列表
 */
final class SearchResultResponseHandler extends JsonHttpResponseHandler {
    final SysItemSearchActivity activity;

    SearchResultResponseHandler(SysItemSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        activity.dismissLoading();
        activity.resultGrid.onRefreshComplete();
        ToastUtil.makeText(activity.activity, activity.getString(R.string.msg_unknown_error), Toast.LENGTH_SHORT).show();
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        activity.dismissLoading();
        activity.resultGrid.onRefreshComplete();
        ToastUtil.makeText(activity.activity, activity.getString(R.string.msg_unknown_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        activity.dismissLoading();
        // A null body still has to end the refresh state here, because the finally below is never
        // reached from this return.
        if (response == null) {
            activity.resultGrid.onRefreshComplete();
            return;
        }

        try {
            if (response.has("success") && response.getBoolean("success")) {
                // Categories are replaced only when advarray is non-empty. Unlike
                // SearchAdsResponseHandler, this does not return early, so results in the same
                // reply are still parsed.
                if (response.has("advarray")) {
                    JSONArray items = response.getJSONArray("advarray");
                    if (items != null && items.length() > 0) {
                        activity.categories.clear();
                        for (int i = 0; i < items.length(); i++) {
                            activity.categories.add(new Category(items.getJSONObject(i)));
                        }
                        SysItemSearchActivity.markCategoriesLoaded(activity);
                    }
                }
                // notifyDataSetChanged comes after parsing so the grid redraws from the updated
                // data; an exception during parsing skips it.
                SysItemSearchActivity.parseSearchResult(activity, response);
                activity.resultAdapter.notifyDataSetChanged();
            } else {
                if (response.has("msg")) {
                    ToastUtil.makeText(activity.activity, response.getString("msg"), Toast.LENGTH_SHORT).show();
                } else {
                    ToastUtil.makeText(activity.activity, activity.getString(R.string.msg_unknown_error), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            ToastUtil.makeText(activity.activity, activity.getString(R.string.msg_unknown_error), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } finally {
            // Ends the refresh state on every path through the try, including success: false
            // replies and exceptions.
            activity.resultGrid.onRefreshComplete();
        }
    }
}
