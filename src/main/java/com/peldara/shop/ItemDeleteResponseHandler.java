/*
 * Handles the server's reply to a product deletion in MyDsdActivity, and closes the progress
 * dialog on every callback. When the JSON "success" flag is true, it removes the activity's
 * selectedItem from the list adapter and redraws the list. If the list is then empty, it shows the
 * no-data view and deletes the cached item list stored for the current member. A false flag shows
 * the server's msg, and failures or exceptions show the generic load-error toast.
 */
package com.peldara.shop;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Toast;

import com.peldara.dt.dao.base.ComponentCacheInfo;
import com.peldara.dt.cache.DaoAccessor;
import com.peldara.dt.util.Config;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

final class ItemDeleteResponseHandler extends JsonHttpResponseHandler {

    private final MyDsdActivity activity;
    private final DialogFragment dialog;
    ItemDeleteResponseHandler(MyDsdActivity activity, DialogFragment dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        dialog.dismiss();
        ToastUtil.makeText(activity.activity, activity.getString(R.string.load_data_error), Toast.LENGTH_SHORT).show();
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        dialog.dismiss();
        ToastUtil.makeText(activity.activity, activity.getString(R.string.load_data_error), Toast.LENGTH_SHORT).show();
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    /**
     * Non-JSON text path: dismisses the dialog and defers to the base handler.
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        dialog.dismiss();
        super.onSuccess(statusCode, headers, responseString);
    }
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        dialog.dismiss();
        // A null JSON body is dropped without a toast once the dialog is closed.
        if (response == null) {
            return;
        }
        try {
            if (response.has("success") && response.getBoolean("success")) {
                // selectedItem must still hold the deleted product when this reply arrives.
                this.activity.adapter.remove(activity.selectedItem);
                activity.adapter.notifyDataSetChanged();
                if (this.activity.adapter.isEmpty()) {
                    this.activity.noDataView.setVisibility(View.VISIBLE);
                    // The cache key is "item_list_" followed by the member id formatted under
                    // Config.locale, with type 2. For example, member 57 gives item_list_57. The
                    // cache is cleared only when the list is now empty; otherwise it is left as it
                    // was.
                    ComponentCacheInfo componentCache = DaoAccessor.findComponentCache(String.format(Config.locale, "item_list_%d", MainApplication.getInstance().getUserInfo().getMemberId()), (short) 2);
                    if (componentCache != null) {
                        DaoAccessor.deleteComponentCache(componentCache.getId());
                    }
                }
            } else {
                // A missing msg key makes getString throw, and the catch below turns that into the
                // generic error toast.
                ToastUtil.makeText(activity.activity, response.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            ToastUtil.makeText(activity.activity, activity.getString(R.string.load_data_error), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
