package com.peldara.shop;

import android.support.v4.app.DialogFragment;
import android.widget.Button;
import android.widget.Toast;

import com.peldara.dt.model.Status;
import com.peldara.dt.model2.Product;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * Handles the add-to-shop request for one product. The dialog is dismissed in every callback,
 * and the plain-string success also shows the generic error before deferring to the base class.
 */
final class SysItemIndex1AddToShopHandler extends JsonHttpResponseHandler {
    final SysItemIndex1Activity activity;

    private final DialogFragment dialog;
    private final Product item;

    SysItemIndex1AddToShopHandler(SysItemIndex1Activity sysItemDetailActivity1, DialogFragment dialogfragment, Product product) {
        activity = sysItemDetailActivity1;
        dialog = dialogfragment;
        item = product;
    }

    public final void onFailure(int statusCode, org.apache.http.Header[] headers, String responseBody, java.lang.Throwable error) {
        dialog.dismiss();
        ToastUtil.makeText(activity.thisActivity, activity.getString(R.string.error_message), Toast.LENGTH_SHORT).show();
        super.onFailure(statusCode, headers, responseBody, error);
    }

    public final void onFailure(int statusCode, org.apache.http.Header[] headers, java.lang.Throwable e, org.json.JSONObject errorResponse) {
        dialog.dismiss();
        ToastUtil.makeText(activity.thisActivity, activity.getString(R.string.error_message), Toast.LENGTH_SHORT).show();
        super.onFailure(statusCode, headers, e, errorResponse);
    }

    public final void onSuccess(int statusCode, org.apache.http.Header[] headers, String responseString) {
        dialog.dismiss();
        ToastUtil.makeText(activity.thisActivity, activity.getString(R.string.error_message), Toast.LENGTH_SHORT).show();
        super.onSuccess(statusCode, headers, responseString);
    }

    public final void onSuccess(int statusCode, org.apache.http.Header[] headers, JSONObject jsonObject) {
        dialog.dismiss();
        // A null body dismisses the dialog and shows nothing.
        if (jsonObject != null) {
            try {
                if (jsonObject.has("success") && jsonObject.getBoolean("success")) {
                    // The button is found by the tag "added_" plus itemId, so this must match the
                    // tag set on the row's button. If refreshGridView has no such button, only the
                    // button update is skipped; the item is still marked added.
                    item.setAdded(Boolean.valueOf(true));
                    Button addButton = (Button) activity.refreshGridView.findViewWithTag((new StringBuilder("added_")).append(item.getItemId()).toString());
                    if (addButton != null) {
                        addButton.setEnabled(false);
                        String text = addButton.getText().toString();
                        // Only the "添至店铺" part is swapped, and any text before it is kept. A label
                        // without it is left as it is.
                        addButton.setText(text.replace("添至店铺", "已添加"));
                    }
                    EventBus.getDefault().post(new Status(1));
                    ToastUtil.makeText(activity.thisActivity, activity.getString(R.string.add_to_shop_success), Toast.LENGTH_SHORT).show();
                } else {
                    // A failed response with no "msg" throws here and shows the generic error from
                    // the catch.
                    ToastUtil.makeText(activity.thisActivity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ToastUtil.makeText(activity.thisActivity, activity.getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

}
