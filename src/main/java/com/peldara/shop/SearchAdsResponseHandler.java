/*
 * Response handler for a request that loads categories into the search activity. Each callback
 * first dismisses the loading indicator. A success reply with a non-empty advarray replaces the
 * activity's categories and marks them loaded. A failure, a success: false reply or a parse error
 * ends in a toast.
 */
package com.peldara.shop;

import android.widget.Toast;

import com.peldara.dt.model2.Category;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

final class SearchAdsResponseHandler extends JsonHttpResponseHandler {
    final SysItemSearchActivity activity;

    SearchAdsResponseHandler(SysItemSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        activity.dismissLoading();
        ToastUtil.makeText(activity.activity, activity.getString(R.string.msg_unknown_error), Toast.LENGTH_SHORT).show();
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        activity.dismissLoading();
        ToastUtil.makeText(activity.activity, activity.getString(R.string.msg_unknown_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        activity.dismissLoading();
        // A null body only closes the loading indicator; no toast is shown.
        if (response != null) {
            try {
                if (response.has("success") && response.getBoolean("success")) {
                    // A successful reply without advarray, or with an empty one, leaves the
                    // current categories untouched and shows nothing.
                    if (response.has("advarray")) {
                        JSONArray items = response.getJSONArray("advarray");
                        if (items != null && items.length() > 0) {
                            // The list is cleared only once a non-empty array is in hand, so a
                            // failed or empty reply keeps the old list. A bad element partway
                            // through the loop throws into the catch, which leaves the list partly
                            // filled.
                            activity.categories.clear();
                            for (int i = 0; i < items.length(); i++) {
                                activity.categories.add(new Category(items.getJSONObject(i)));
                            }
                            SysItemSearchActivity.markCategoriesLoaded(activity);
                            return;
                        }
                    }
                } else {
                    // Uses the server's msg text when present and falls back to the generic error
                    // string otherwise.
                    if (response.has("msg")) {
                        ToastUtil.makeText(activity.activity, response.getString("msg"), Toast.LENGTH_SHORT).show();
                    } else {
                        ToastUtil.makeText(activity.activity, activity.getString(R.string.msg_unknown_error), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                ToastUtil.makeText(activity.activity, activity.getString(R.string.msg_unknown_error), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }
}
