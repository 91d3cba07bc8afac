/*
 * Receives the server reply to one product's add-to-shop request. A JSON reply whose "success" is
 * true marks the product added, disables and relabels its grid button, posts a Status(1) event on
 * the default EventBus and shows a confirmation string resource. Any other JSON reply shows the
 * server's "msg" text. Failures and plain-text replies show string resource 2131034434 instead.
 */
package com.peldara.dt.fragment;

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
 * Handles the add-to-shop request for one product from HomeFragment. Every outcome dismisses the
 * progress dialog.
 */
final class AddToShopResponseHandler extends JsonHttpResponseHandler
{
    final HomeFragment fragment;
    private final DialogFragment dialog;
    private final Product item;

    AddToShopResponseHandler(HomeFragment fragment, DialogFragment dialog, Product item)
    {
        this.fragment = fragment;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
    {
        this.dialog.dismiss();
        // Both failure overloads show the same string resource and then hand the call on to the
        // library's default handling.
        ToastUtil.makeText(this.fragment.mainActivity, this.fragment.getString(2131034434), Toast.LENGTH_SHORT).show();
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
    {
        this.dialog.dismiss();
        ToastUtil.makeText(this.fragment.mainActivity, this.fragment.getString(2131034434), Toast.LENGTH_SHORT).show();
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String responseString)
    {
        this.dialog.dismiss();
        ToastUtil.makeText(this.fragment.mainActivity, this.fragment.getString(2131034434), Toast.LENGTH_SHORT).show();
        // A reply that is not a JSON object reaches this overload, which shows the same string
        // resource as the failure paths.
        super.onSuccess(statusCode, headers, responseString);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response)
    {
        this.dialog.dismiss();
        // A null JSON body only dismisses the dialog and shows no toast.
        if (response != null)
        {
            try
            {
                // A missing "success" key is treated like false, so "msg" is shown. If "msg" is
                // also absent, getString throws and the catch block shows the generic string.
                if ((response.has("success")) && (response.getBoolean("success")))
                {
                    // Finds the button by the "added_" + item id tag that HomeProductAdapter sets.
                    // If no view carries that tag, only the button update is skipped.
                    this.item.setAdded(Boolean.valueOf(true));
                    Button button = (Button)this.fragment.pullToRefreshGrid.findViewWithTag("added_" + this.item.getItemId());
                    if (button != null)
                    {
                        button.setEnabled(false);
                        // Only the state suffix is replaced, so the commission prefix that
                        // HomeProductAdapter put in front of the label stays, for example "佣金￥2.5
                        // ｜ " plus the new suffix.
                        String text = button.getText().toString().replace("添至店铺", "已添加");
                        button.setText(text);
                    }
                    EventBus.getDefault().post(new Status(1));
                    ToastUtil.makeText(this.fragment.mainActivity, this.fragment.getString(2131034290), Toast.LENGTH_SHORT).show();
                }
                else
                {
                    ToastUtil.makeText(this.fragment.mainActivity, response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
            catch (Exception exception)
            {
                // Reached on any exception, including a JSONException when "success" is neither a
                // boolean nor "true"/"false".
                ToastUtil.makeText(this.fragment.mainActivity, this.fragment.getString(2131034434), Toast.LENGTH_SHORT).show();
                exception.printStackTrace();
            }
        }
    }
}
