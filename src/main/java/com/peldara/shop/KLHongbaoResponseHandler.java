/*
 * Handles the reply to submitting an invite code from KLHongbaoActivity, and each callback
 * dismisses the progress dialog. Failures and unreadable replies show one fixed error toast, and a
 * refused request shows the server's msg. An accepted request either opens HbDialogFragment with
 * the amount or shows msg.
 */
package com.peldara.shop;

import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import com.peldara.dt.component.HbDialogFragment;
import com.peldara.dt.util.FormatUtil;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

final class KLHongbaoResponseHandler extends JsonHttpResponseHandler
{

    KLHongbaoResponseHandler(KLHongbaoActivity klhongbaoactivity, DialogFragment dialogfragment)
    {
        activity = klhongbaoactivity;
        dialog = dialogfragment;
    }

    public final void onFailure(int i, Header aheader[], String s, Throwable throwable)
    {
        ToastUtil.makeText(activity.activity, activity.getString(0x7f0500c8), Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    public final void onFailure(int i, Header aheader[], Throwable throwable, JSONObject jsonobject)
    {
        dialog.dismiss();
        ToastUtil.makeText(activity.activity, activity.getString(0x7f0500c8), Toast.LENGTH_SHORT).show();
    }

    /**
     * When success and hashb are both true, hbamount is read as a string and turned into a float
     * by FormatUtil.toFloat. That same float is formatted twice for the dialog, once as an integer
     * and once with two decimals, and the dialog is shown with an empty tag.
     */
    public final void onSuccess(int i, Header aheader[], JSONObject jsonobject)
    {
        dialog.dismiss();
        // A null body only closes the dialog.
        if(jsonobject != null)
        {
            try
            {
                if(jsonobject.has("success") && jsonobject.getBoolean("success"))
                {
                    if(jsonobject.getBoolean("hashb"))
                    {
                        float f = FormatUtil.toFloat(jsonobject.getString("hbamount"));
                        HbDialogFragment.newInstance(FormatUtil.formatInteger(Float.valueOf(f)), FormatUtil.formatTwoDecimals(Float.valueOf(f)), new KLHongbaoDialogCallback(this)).show(activity.getSupportFragmentManager(), "");
                    } else
                    {
                        ToastUtil.makeText(activity.activity, jsonobject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } else
                {
                    ToastUtil.makeText(activity.activity, jsonobject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
            catch(Exception exception)
            {
                // Reached when a key such as hashb or msg is missing, since getBoolean and
                // getString throw; the user then sees the generic error toast.
                exception.printStackTrace();
                ToastUtil.makeText(activity.activity, activity.getString(0x7f0500c8), Toast.LENGTH_SHORT).show();
            }
        }
    }

    final KLHongbaoActivity activity;
    private final DialogFragment dialog;
}
