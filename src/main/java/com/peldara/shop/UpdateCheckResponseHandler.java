/*
 * Handles the JSON reply to a version check started from MainTabActivity. Every callback resets
 * the activity's update state and closes the progress dialog when one was requested. On success it
 * compares the server version with the installed one and shows an update dialog. Only one dialog
 * builder is kept on the activity.
 */
package com.peldara.shop;

import com.peldara.dt.util.Strings;
import com.loopj.android.http.JsonHttpResponseHandler;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import org.apache.http.Header;
import org.json.JSONObject;

final class UpdateCheckResponseHandler extends JsonHttpResponseHandler {
    /**
     * True when the caller showed activity.progressDialog, which this handler must then dismiss.
     */
    private final boolean showProgress;
    final MainTabActivity activity;

    UpdateCheckResponseHandler(MainTabActivity activity, boolean showProgress) {
        super();
        this.activity = activity;
        this.showProgress = showProgress;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // Failures only reset state and close the dialog; the user is not told.
        MainTabActivity.resetUpdateState(activity);
        if (showProgress && activity.progressDialog != null)
            activity.progressDialog.dismiss();
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        MainTabActivity.resetUpdateState(activity);
        if (showProgress && activity.progressDialog != null)
            activity.progressDialog.dismiss();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            MainTabActivity.resetUpdateState(activity);
            if (showProgress && activity.progressDialog != null)
                activity.progressDialog.dismiss();
            if (response != null && response.has("success") && response.getBoolean("success")) {
                // The check time is saved before any parsing, so it is recorded even when the
                // fields below are missing or not numeric.
                activity.userSession.setLastCheckVersionTime(System.currentTimeMillis());
                // Compared with the installed versionCode of package com.peldara.dt; if that
                // package is missing, this throws and the catch skips the dialog.
                int versionCode = activity.getPackageManager().getPackageInfo("com.peldara.dt", 0).versionCode;
                // A missing or non-numeric "version" or "forceupdate" throws, and the catch skips
                // the dialog.
                int version = Integer.parseInt(response.getString("version"));
                int forceUpdate = Integer.parseInt(response.getString("forceupdate"));
                // Example: server version 12, installed 10, with an updateurl gives a dialog; a
                // version of 0, or one not above the installed code, gives nothing.
                if (version != 0 && version > versionCode && response.has("updateurl")) {
                    activity.downloadUrl = response.getString("updateurl");
                    activity.userSession.setNewVersion(true);
                    String changelog = "";
                    if (response.has("changelog"))
                        changelog = response.getString("changelog");
                    if (Strings.isBlank(changelog))
                        changelog = activity.getString(R.string.dialog_default_content);
                    // The builder is created only on the first offer with request code 102; later
                    // replies just replace its message and show it again.
                    if (activity.dialogHandler == null)
                        if (forceUpdate == 0)
                            activity.dialogHandler = SimpleDialogFragment.createBuilder(activity.activityRef, activity.getSupportFragmentManager()).setRequestCode(102).setTitle(R.string.dialog_no_title).setMessage((CharSequence) changelog).setPositiveButtonText(R.string.btn_positive_yes).setNegativeButtonText(R.string.btn_positive_no);
                        else
                            // A forced update dialog cannot be cancelled
                            activity.dialogHandler = SimpleDialogFragment.createBuilder(activity.activityRef, activity.getSupportFragmentManager()).setRequestCode(102).setTitle(R.string.dialog_no_title).setMessage((CharSequence) changelog).setPositiveButtonText(R.string.btn_positive_yes).setCancelable(false).setCancelableOnTouchOutside(false);
                    else
                        activity.dialogHandler.setMessage((CharSequence) changelog);
                    activity.dialogHandler.show();
                }
            }
        } catch (Exception e) {
            // Any error from JSON, parsing or the package lookup ends here, and no dialog is
            // shown.
            e.printStackTrace();
        }
    }
}
