/*
 * Receives the reply to an add-to-shop request for one Product and reports it on the
 * SysItemListActivity it was built with. Both failure callbacks and a plain-text success show the
 * 0x7f050142 string and then pass on to the JsonHttpResponseHandler base. Only a JSON reply whose
 * success field is true marks the product as added, updates its row button when that row is found,
 * posts a Status(1) event on the default EventBus and shows the 0x7f0500b2 string.
 */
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
 * Handles the add-to-shop response. Every callback dismisses the dialog first.
 */
final class AddItemResponseHandler extends JsonHttpResponseHandler
{

    final SysItemListActivity activity;
    private final DialogFragment dialog;
    private final Product item;

    AddItemResponseHandler(SysItemListActivity sysitemlistactivity, DialogFragment dialogfragment, Product product)
    {
        super();
        activity = sysitemlistactivity;
        dialog = dialogfragment;
        item = product;
    }

    @Override
    public final void onFailure(int i, Header headers[], String s, Throwable throwable)
    {
        dialog.dismiss();
        ToastUtil.makeText(activity.self, activity.getString(0x7f050142), Toast.LENGTH_SHORT).show();
        super.onFailure(i, headers, s, throwable);
    }

    @Override
    public final void onFailure(int i, Header headers[], Throwable throwable, JSONObject jsonobject)
    {
        dialog.dismiss();
        ToastUtil.makeText(activity.self, activity.getString(0x7f050142), Toast.LENGTH_SHORT).show();
        super.onFailure(i, headers, throwable, jsonobject);
    }

    @Override
    public final void onSuccess(int i, Header headers[], String s)
    {
        dialog.dismiss();
        ToastUtil.makeText(activity.self, activity.getString(0x7f050142), Toast.LENGTH_SHORT).show();
        super.onSuccess(i, headers, s);
    }

    @Override
    public final void onSuccess(int i, Header headers[], JSONObject jsonobject)
    {
        dialog.dismiss();
        // A null body returns right after the dismiss, with no toast and no change to the item.
        if(jsonobject == null)
            return;
        try
        {
            if(jsonobject.has("success") && jsonobject.getBoolean("success"))
            {
                // Set before the button lookup, so the Product records the add even when its row
                // has no attached view.
                item.setAdded(Boolean.valueOf(true));
                // The tag matches the one SysItemListAdapter sets. The result is null when that
                // row's view is not attached; then only the button update is skipped.
                Button button = (Button)activity.listView.findViewWithTag((new StringBuilder("added_")).append(item.getItemId()).toString());
                if(button != null)
                {
                    button.setEnabled(false);
                    // Swaps one fixed substring of the current label for another; if the label
                    // does not contain it, String.replace leaves the text as it was.
                    button.setText(button.getText().toString().replace("\u6DFB\u81F3\u5E97\u94FA", "\u5DF2\u6DFB\u52A0"));
                }
                EventBus.getDefault().post(new Status(1));
                ToastUtil.makeText(activity.self, activity.getString(0x7f0500b2), Toast.LENGTH_SHORT).show();
            } else
            {
                // A false or missing success reads msg; getString throws JSONException when msg is
                // absent, which lands in the catch below.
                ToastUtil.makeText(activity.self, jsonobject.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        }
        catch(Exception exception)
        {
            // An exception thrown after setAdded(true) leaves that flag set; this path only adds
            // the toast and the stack trace.
            ToastUtil.makeText(activity.self, activity.getString(0x7f050142), Toast.LENGTH_SHORT).show();
            exception.printStackTrace();
        }
    }
}
