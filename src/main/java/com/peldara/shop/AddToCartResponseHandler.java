package com.peldara.shop;

import android.support.v4.app.DialogFragment;
import android.widget.Button;
import android.widget.Toast;

import com.peldara.dt.model.Status;
import com.peldara.dt.model2.Product;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Handles the result of adding one product to the shop. Every callback dismisses the dialog
 * fragment.
 */
final class AddToCartResponseHandler extends JsonHttpResponseHandler {
    final SysItemSearchActivity activity;
    private final DialogFragment fragment;
    private final Product item;

    AddToCartResponseHandler(SysItemSearchActivity activity, DialogFragment fragment, Product item) {
        this.activity = activity;
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        fragment.dismiss();
        ToastUtil.makeText(activity.activity, activity.getString(R.string.msg_unknown_error), Toast.LENGTH_SHORT).show();
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        fragment.dismiss();
        ToastUtil.makeText(activity.activity, activity.getString(R.string.msg_unknown_error), Toast.LENGTH_SHORT).show();
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public final void onSuccess(final int statusCode, Header[] headers, final String responseString) {
        fragment.dismiss();
        ToastUtil.makeText(activity.activity, activity.getString(R.string.msg_unknown_error), Toast.LENGTH_SHORT).show();
        super.onSuccess(statusCode, headers, responseString);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        fragment.dismiss();
        // A null body leaves the button and the product's added flag unchanged.
        if (response != null) {
            try {
                if (response.has("success") && response.getBoolean("success")) {
                    // The product is marked added, so a later rebind also shows 已添加. The button is
                    // found by the tag SearchResultAdapter sets: "added_" plus the item id. If no
                    // such view is found, only the button update is skipped.
                    item.setAdded(true);
                    Button button = (Button) activity.resultGrid.findViewWithTag("added_" + item.getItemId());
                    if (button != null) {
                        // The label keeps its commission prefix, e.g. "佣金￥3.5 ｜ 添至店铺" becomes
                        // "佣金￥3.5 ｜ 已添加".
                        button.setEnabled(false);
                        // 修改按钮文字
                        button.setText(button.getText().toString().replace("添至店铺", "已添加"));
                    }
                    EventBus.getDefault().post(new Status(1));
                    ToastUtil.makeText(activity.activity, activity.getString(R.string.action_added), Toast.LENGTH_SHORT).show();
                } else {
                    // getString throws if msg is absent. The catch then shows the generic error
                    // toast instead.
                    ToastUtil.makeText(activity.activity, response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ToastUtil.makeText(activity.activity, activity.getString(R.string.msg_unknown_error), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }
}
