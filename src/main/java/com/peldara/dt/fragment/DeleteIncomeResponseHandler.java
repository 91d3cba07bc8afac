/*
 * Handles the reply to deleting the bank card held in fragment.account, and dismisses the progress
 * dialog on every outcome. A JSON reply whose "success" is true posts TrackedItem(2) on the
 * default EventBus, removes that card from the list adapter and redraws the list. A false or
 * missing flag shows the server's "msg". Failures show string resource 2131034434, and plain-text
 * successes only close the dialog.
 */
package com.peldara.dt.fragment;

import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import com.peldara.dt.model.TrackedItem;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONObject;

final class DeleteIncomeResponseHandler extends JsonHttpResponseHandler
{
    final IncomeFragment fragment;
    private final DialogFragment dialog;

    DeleteIncomeResponseHandler(IncomeFragment fragment, DialogFragment dialog)
    {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
    {
        this.dialog.dismiss();
        // The toast is shown only while the fragment is attached, because getString on a detached
        // fragment throws.
        if (this.fragment.isAdded())
        {
            ToastUtil.makeText(this.fragment.activity, this.fragment.getString(2131034434), Toast.LENGTH_SHORT).show();
        }
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
    {
        this.dialog.dismiss();
        if (this.fragment.isAdded())
        {
            ToastUtil.makeText(this.fragment.activity, this.fragment.getString(2131034434), Toast.LENGTH_SHORT).show();
        }
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String responseString)
    {
        this.dialog.dismiss();
        super.onSuccess(statusCode, headers, responseString);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response)
    {
        this.dialog.dismiss();
        // A null JSON body closes the dialog and shows nothing else.
        if (response != null)
        {
            try
            {
                if ((response.has("success")) && (response.getBoolean("success")))
                {
                    EventBus.getDefault().post(new TrackedItem(2));
                    // The row is removed only after the server confirms, so a rejected delete
                    // leaves the list unchanged.
                    this.fragment.adapter.remove(this.fragment.account);
                    this.fragment.adapter.notifyDataSetChanged();
                    this.fragment.adapter.isEmpty();
                }
                else
                {
                    ToastUtil.makeText(this.fragment.activity, response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
            catch (Exception exception)
            {
                // Reached when the reply has no "msg" or holds a "success" value that is not a
                // boolean.
                ToastUtil.makeText(this.fragment.activity, this.fragment.getString(2131034434), Toast.LENGTH_SHORT).show();
                exception.printStackTrace();
            }
        }
    }
}
