/*
 * Base identity-verification screen that stays registered in ActivityStack while it is alive and
 * reports page and session events to MobclickAgent. submitAuth validates a name and a card id and
 * then sends them together with the member id. It checks network availability first, then a
 * non-empty name, then a non-empty card id, and shows a short toast for the first check that
 * fails. Only when all checks pass does it show a blocking progress dialog and start the request.
 * The dialog and this activity go to AuthResponseHandler. The public view fields are filled by
 * AuthActivity_, and session is set in onCreate, so submitAuth must not run before then.
 */
package com.peldara.shop;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.peldara.dt.util.ActivityStack;
import com.peldara.dt.util.ApiClient;
import com.peldara.dt.util.CorePrefs;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import eu.inmite.android.lib.dialogs.ProgressDialogFragment;

public class AuthActivity extends FragmentActivity {
    private final String pageName = "AuthPage";
    AuthActivity activity;
    /**
     * Assigned in onCreate from CorePrefs; submitAuth uses it only to check whether the network is
     * available.
     */
    private CorePrefs session;

    public ImageButton backButton;
    public TextView nameInput;
    public TextView cardIdInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        session = CorePrefs.getInstance(this);

        ActivityStack.add(this);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.remove(this);

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);

        MobclickAgent.onResume(activity);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeWithAnimation();
    }

    final void closeWithAnimation() {
        activity.finish();
        // Called right after finish, so the closing animation applies to this activity's exit.
        activity.overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
    }

    final void submitAuth() {
        // The checks short-circuit in a fixed order, so a missing network is reported even when
        // both fields are empty, and an empty name is reported before an empty card id.
        if (!session.isNetworkAvailable()) {
            ToastUtil.makeText(activity, getString(R.string.id_dts_network_error), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(nameInput.getText())) {
            ToastUtil.makeText(activity, getString(R.string.id_dts_auth_empty_name), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(cardIdInput.getText())) {
            ToastUtil.makeText(activity, getString(R.string.id_dts_auth_empty_card_id), Toast.LENGTH_SHORT).show();
        } else {
            // The dialog cannot be dismissed by the back key or by an outside touch, so it stays
            // up until other code dismisses it.
            DialogFragment progressDialog = ProgressDialogFragment.createBuilder(activity, getSupportFragmentManager())
                    .setMessage(R.string.id_dts_auth_waiting)
                    .setCancelable(false)
                    .setCancelableOnTouchOutside(false)
                    .show();
            RequestParams params = new RequestParams();
            // Requires the application's user info to be loaded; the member id is sent as its
            // string form.
            params.put("memberid", String.valueOf(MainApplication.getInstance().getUserInfo().getMemberId()));
            // Concatenating with an empty string turns the field's CharSequence into a String;
            // both fields were checked as non-empty above.
            params.put("cardid", "" + cardIdInput.getText());
            params.put("name", "" + nameInput.getText());
            // The reply goes to AuthResponseHandler, which is given this activity and the progress
            // dialog.
            ApiClient.getInstance().authMember(params, new AuthResponseHandler(this, progressDialog));
        }
    }

}
