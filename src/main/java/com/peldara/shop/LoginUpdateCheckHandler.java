/*
 * Processes the update-check reply for LoginActivity. When the server reports a newer version, it
 * stores the download URL and shows a confirm dialog with the change log. Network failures are
 * ignored.
 */
package com.peldara.shop;

import com.peldara.dt.util.Strings;
import com.loopj.android.http.JsonHttpResponseHandler;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import org.apache.http.Header;
import org.json.JSONObject;

final class LoginUpdateCheckHandler extends JsonHttpResponseHandler
{

    LoginUpdateCheckHandler(LoginActivity loginactivity)
    {
        activity = loginactivity;
    }

    public final void onFailure(int i, Header aheader[], String s, Throwable throwable)
    {
    }

    public final void onFailure(int i, Header aheader[], Throwable throwable, JSONObject jsonobject)
    {
    }

    public final void onSuccess(int i, Header aheader[], JSONObject jsonobject)
    {
        try
        {
            if(jsonobject != null && jsonobject.has("success") && jsonobject.getBoolean("success"))
            {
                // The check time is stored for any successful reply, even when no update follows.
                activity.userPrefs.setLastCheckVersionTime(System.currentTimeMillis());
                int versionCode = activity.getPackageManager().getPackageInfo("com.peldara.dt", 0).versionCode;
                int version = Integer.parseInt(jsonobject.getString("version"));
                // The server version must be non-zero and above the installed versionCode of
                // package com.peldara.dt. With 12 installed, "13" shows the dialog but "12" or "0"
                // does not. A non-numeric version throws and is only logged.
                if(version != 0 && version > versionCode && jsonobject.has("updateurl"))
                {
                    activity.updateUrl = jsonobject.getString("updateurl");
                    activity.userPrefs.setNewVersion(true);
                    String changelog = "";
                    if(jsonobject.has("changelog"))
                        changelog = jsonobject.getString("changelog");
                    if(Strings.isBlank(changelog))
                        changelog = activity.getString(0x7f05013e);
                    // The dialog builder is created once, with request code 102 and yes/no
                    // buttons, and then reused. Later replies only replace its message before it
                    // is shown again.
                    if(activity.updateDialog == null)
                    {
                        activity.updateDialog = SimpleDialogFragment.createBuilder(activity.context, activity.getSupportFragmentManager()).setRequestCode(102).setTitle(0x7f05009b).setMessage((CharSequence)changelog).setPositiveButtonText(R.string.btn_positive_yes).setNegativeButtonText(R.string.btn_positive_no);
                    } else
                    {
                        activity.updateDialog.setMessage((CharSequence)changelog);
                    }
                    activity.updateDialog.show();
                }
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    final LoginActivity activity;
}
