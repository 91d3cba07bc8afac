/*
 * Handles the reply to a product search from SysItemSearchResultActivity. Every outcome hides the
 * progress indicator and ends the grid's refresh. A success reply is stamped with the current
 * time, handed to handleSearchResult, and followed by a refresh of resultAdapter. If the reply's
 * advarray holds entries, filterOptions is then replaced with Category objects built from it.
 * Failures and unsuccessful replies show the server's msg, or the network error text, as a toast.
 */
package com.peldara.shop;

import android.widget.Toast;

import com.peldara.dt.model2.Category;
import com.peldara.dt.util.FormatUtil;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.Date;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取商品信息返回
 */
final class SearchResponseHandler extends JsonHttpResponseHandler {

    final SysItemSearchResultActivity owner;

    SearchResponseHandler(SysItemSearchResultActivity activity) {
        owner = activity;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString,
                                Throwable throwable) {
        // Both failure overloads and every onSuccess path end with resultGrid.onRefreshComplete().
        owner.hideProgress();
        owner.resultGrid.onRefreshComplete();
        ToastUtil.makeText(owner.self, owner.getString(R.string.network_error),
               Toast.LENGTH_SHORT).show();
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers,
                                Throwable throwable,
                                JSONObject errorResponse) {
        owner.hideProgress();
        owner.resultGrid.onRefreshComplete();
        ToastUtil.makeText(owner.self, owner.getString(R.string.network_error),
            Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers,
                                JSONObject resp) {
        owner.hideProgress();
        // A null body returns before the try, so onRefreshComplete() must be called here; the finally block is
        // never reached.
        if (resp == null) {
            owner.resultGrid.onRefreshComplete();
            return;
        }
        try {
            if (resp.has("success") && resp.getBoolean("success") == true) {
                // lastRefreshTime is added to the reply before it is handed on, so
                // handleSearchResult reads it with the server's fields. HH pads the hour, so
                // 9:05:30 is written as 09:05:30 in the time part.
                resp.put("lastRefreshTime", FormatUtil.formatDate(new Date(), "",
                    "yyyy-MM-dd HH:mm:ss"));
                SysItemSearchResultActivity.handleSearchResult(owner, resp);
                // The adapter is notified before advarray is read, so the new results show even if
                // the filter options then fail to parse.
                owner.resultAdapter.notifyDataSetChanged();

                // These early returns still run the finally block, so the refresh is ended. A
                // missing or empty advarray keeps the previous filterOptions.
                if (! resp.has("advarray")) {
                    return;
                }
                JSONArray advarray = resp.getJSONArray("advarray");
                if (advarray == null || advarray.length() <= 0) {
                    return;
                }
                // The list is cleared only once a non-empty advarray exists, then refilled in
                // array order.
                owner.filterOptions.clear();
                for (int i = 0; i < advarray.length(); i++) {
                    JSONObject jObject = advarray.getJSONObject(i);
                    Category item = new Category(jObject);
                    owner.filterOptions.add(item);
                }
            } else {
                if (resp.has("msg")) {
                    ToastUtil.makeText(owner.self, resp.getString("msg"),
                        Toast.LENGTH_SHORT).show();
                } else {
                    ToastUtil.makeText(owner.self, owner.getString(R.string.network_error),
                        Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception ex) {
            // Any JSON error lands here, including a bad element partway through advarray; options
            // added before it stay. onRefreshComplete() still runs in the finally block.
            ToastUtil.makeText(owner.self, owner.getString(R.string.network_error),
                Toast.LENGTH_SHORT).show();
            ex.printStackTrace();
        } finally {
            owner.resultGrid.onRefreshComplete();
        }
    }
}
