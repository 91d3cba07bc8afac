/*
 * Handles the server's reply to a delete request made from BCShoucangFragment. After closing the
 * dialog, a JSON reply with success true starts a refresh of the fragment's list, and a failure or
 * an unsuccessful JSON reply shows a toast. It reads the fragment's activity, list view and string
 * resources at the moment the reply arrives.
 */
package com.peldara.dt.fragment.mybc;

import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Handles the response to a delete request. The dialog it is given is dismissed in every
 * callback.
 */
final class ShoucangDeleteHandler extends JsonHttpResponseHandler {
    ShoucangDeleteHandler(BCShoucangFragment bCShoucangFragment, DialogFragment dialogfragment){
        super();

        fragment = bCShoucangFragment;
        dialog = dialogfragment;
    }

    @Override
    public final void onFailure(int i, Header[] headers, String s, Throwable throwable)
    {
        dialog.dismiss();
        // Both failure overloads show the same generic string resource and never show text from
        // the server.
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
        // A null body only closes the dialog: there is no toast and no refresh.
        if(jsonobject != null)
        {
            try
            {
                // Success needs the key to be present and true, so a reply without "success" takes
                // the else branch; for example {"success":false,"msg":"x"} shows x.
                if(jsonobject.has("success") && jsonobject.getBoolean("success"))
                {
                    // The list is not edited here; on success, starting a refresh is the only
                    // reaction.
                    fragment.listView.startRefresh();
                } else
                {
                    // JSONObject.getString throws when "msg" is missing, which lands in the catch
                    // below and shows the generic text instead.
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

    final BCShoucangFragment fragment;

    private final DialogFragment dialog;
}
