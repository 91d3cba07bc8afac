/*
 * Handles the server's reply to collecting one product from BCZujiFragment's list. After the
 * dialog closes, a JSON reply with success true marks the product collected and disables the row's
 * collect button if it can be found. It then posts a Status(1) event on the default EventBus and
 * shows a confirmation string. Failures and unsuccessful replies show a message instead.
 */
package com.peldara.dt.fragment.mybc;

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
 * Handles the response to a collect request for one item. The dialog is dismissed in every
 * callback.
 */
final class ZujiCollectHandler extends JsonHttpResponseHandler
{
    ZujiCollectHandler(BCZujiFragment bczujifragment, DialogFragment dialogfragment, Product product){
        super();
        fragment = bczujifragment;
        dialog = dialogfragment;
        item = product;
    }

    @Override
    public final void onFailure(int i, Header[] headers, String s, Throwable throwable)
    {
        dialog.dismiss();
        ToastUtil.makeText(fragment.activity, fragment.getString(2131034434), Toast.LENGTH_SHORT).show();
        super.onFailure(i, headers, s, throwable);
    }

    @Override
    public final void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonobject)
    {
        dialog.dismiss();
        ToastUtil.makeText(fragment.activity, fragment.getString(2131034434), Toast.LENGTH_SHORT).show();
        super.onFailure(i, headers, throwable, jsonobject);
    }

    @Override
    public final void onSuccess(int i, Header[] headers, String s)
    {
        dialog.dismiss();
        super.onSuccess(i, headers, s);
    }

    @Override
    public final void onSuccess(int i, Header[] headers, JSONObject jsonobject)
    {
        dialog.dismiss();
        // A null body does nothing beyond closing the dialog.
        if(jsonobject != null)
        {
            try
            {
                if(jsonobject.has("success") && jsonobject.getBoolean("success"))
                {
                    // Mark the item and the row's collect button as done and notify other screens.
                    // Updating the model keeps the next bind from enabling the button again.
                    item.setCollected(Boolean.valueOf(true));
                    // ZujiListAdapter.convert sets this tag as "shoucang_" plus the open id, so
                    // open id 42 looks up "shoucang_42" and finds the row bound to this product.
                    Button button = (Button)fragment.listView.findViewWithTag("shoucang_" + item.getOpenIid());
                    // The button is found only while its row is on screen.
                    if(button != null)
                    {
                        button.setEnabled(false);
                        // The label is rewritten by replacing one fixed substring with another; a
                        // label that lacks the first substring stays unchanged.
                        button.setText(button.getText().toString().replace("\u6dfb\u52a0", "\u5df2"));
                    }
                    // Other parts of the app learn of the change only through this event; the
                    // value 1 is not interpreted here.
                    EventBus.getDefault().post(new Status(1));
                    ToastUtil.makeText(fragment.activity, fragment.getString(2131034290), Toast.LENGTH_SHORT).show();
                } else
                {
                    // getString throws if "msg" is missing, which sends control to the catch and
                    // shows the generic string.
                    ToastUtil.makeText(fragment.activity, jsonobject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
            catch(Exception exception)
            {
                ToastUtil.makeText(fragment.activity, fragment.getString(2131034434), Toast.LENGTH_SHORT).show();
                exception.printStackTrace();
            }
        }
    }

    final BCZujiFragment fragment;

    private final DialogFragment dialog;

    private final Product item;
}
