/*
 * Handles the reply to an item-edit save request. Every callback first dismisses the progress
 * dialog it was given. Failures show a fixed error toast and then pass on to the base handler, and
 * a JSON success closes the edit screen. The activity's own activity field is the context for
 * toasts and for finishing.
 */
package com.peldara.shop;

import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import com.peldara.dt.model.Status;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONObject;

final class ItemEditSaveResponseHandler extends JsonHttpResponseHandler
{
    final ItemEditActivity activity;
    private final DialogFragment dialog;

    ItemEditSaveResponseHandler(ItemEditActivity activity, DialogFragment dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onFailure(int i, Header[] aheader, String s, Throwable throwable)
    {
        dialog.dismiss();
        ToastUtil.makeText(activity.activity, activity.getString(0x7f050142), Toast.LENGTH_SHORT).show();
        super.onFailure(i, aheader, s, throwable);
    }

    @Override
    public final void onFailure(int i, Header[] aheader, Throwable throwable, JSONObject jsonobject)
    {
        dialog.dismiss();
        ToastUtil.makeText(activity.activity, activity.getString(0x7f050142), Toast.LENGTH_SHORT).show();
        super.onFailure(i, aheader, throwable, jsonobject);
    }

    @Override
    public final void onSuccess(int i, Header[] aheader, String s)
    {
        dialog.dismiss();
        super.onSuccess(i, aheader, s);
    }

    /**
     * A reply with success true posts Status(3) on the default EventBus, shows a confirmation
     * toast, finishes the screen and applies a transition; any other reply shows the server's msg
     * text. A null body only dismisses the dialog and shows no toast.
     */
    @Override
    public final void onSuccess(int i, Header[] aheader, JSONObject jsonobject)
    {
        dialog.dismiss();
        if(jsonobject != null)
        {
            try
            {
	            if(jsonobject.has("success") && jsonobject.getBoolean("success"))
	            {
	            	EventBus.getDefault().post(new Status(3));
	                ToastUtil.makeText(activity.activity, activity.getString(0x7f0500dc), Toast.LENGTH_SHORT).show();
	                activity.activity.finish();
	                activity.activity.overridePendingTransition(0x7f04000b, 0x7f04000c);
	            } else
	            {
	                ToastUtil.makeText(activity.activity, jsonobject.getString("msg"), Toast.LENGTH_SHORT).show();
	            }
            }
            catch(Exception exception)
            {
                // A missing msg key or any other parse error lands here and falls back to the same
                // generic error toast as a network failure.
                ToastUtil.makeText(activity.activity, activity.getString(0x7f050142), Toast.LENGTH_SHORT).show();
                exception.printStackTrace();
            }
        }
    }
}
