/*
 * Handles the server's reply to a real-name check sent from AuthActivity, and closes the progress
 * dialog it was given on every callback before doing anything else. On a JSON reply whose
 * "success" flag is true, it copies the typed name and card id into the application's user info.
 * It also saves that info as JSON in the cached login record, if one exists. It then posts a
 * Level(4) event on the default EventBus, shows a success toast and finishes the screen with a
 * slide-out transition. Failures, exceptions and a false flag end in a toast, and the screen stays
 * open.
 */
package com.peldara.shop;

import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import com.peldara.dt.dao.base.LoginInfo;
import com.peldara.dt.cache.DaoAccessor;
import com.peldara.dt.model.Level;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONObject;

final class AuthResponseHandler extends JsonHttpResponseHandler {

    private final AuthActivity activity;
    private final DialogFragment dialog;
    AuthResponseHandler(AuthActivity activity, DialogFragment dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        dialog.dismiss();
        ToastUtil.makeText(activity.activity, activity.getString(R.string.load_data_error), Toast.LENGTH_SHORT).show();
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        dialog.dismiss();
        ToastUtil.makeText(activity.activity, activity.getString(R.string.load_data_error), Toast.LENGTH_SHORT).show();
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    /**
     * Non-JSON text path: dismisses the dialog and defers to the base handler.
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        dialog.dismiss();
        super.onSuccess(statusCode, headers, responseString);
    }
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        dialog.dismiss();
        // A null body has no flag to read, so it is dropped without a toast once the dialog is
        // closed.
        if (response == null) {
            return;
        }
        try {
            // has is checked first because getBoolean throws on a missing key. A missing or false
            // flag goes to the else branch, where a missing msg also throws and lands in the
            // catch.
            if (response.has("success") && response.getBoolean("success")) {
                // When no cached record exists for the current user id, the in-memory user info is
                // not updated either, but the event, toast and finish below still run.
                LoginInfo loginInfo = DaoAccessor.findLoginInfo(MainApplication.getInstance().getUserInfo().getUserId());
                if (loginInfo != null) {
                    com.peldara.dt.model2.LoginInfo userInfo = MainApplication.getInstance().getUserInfo();
                    // Appending "" turns the editable text into a String.
                    userInfo.setRealName(this.activity.nameInput.getText() + "");
                    userInfo.setCardId(this.activity.cardIdInput.getText() + "");
                    MainApplication.getInstance().setUserInfo(userInfo);
                    loginInfo.setExtendInfo(userInfo.toJson());
                    DaoAccessor.insertLoginInfo(loginInfo);
                }
                EventBus.getDefault().post(new Level(4));
                ToastUtil.makeText(this.activity.activity, this.activity.getString(R.string.account_real_name_auth_success), Toast.LENGTH_SHORT).show();
                this.activity.activity.finish();
                this.activity.activity.overridePendingTransition(R.anim.anima_acty_in_from_left, R.anim.anima_acty_out_to_right);
            } else {
                ToastUtil.makeText(this.activity.activity, response.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any exception from parsing or from the cache update ends here with the generic error
            // toast, and the screen is not finished.
            ToastUtil.makeText(this.activity.activity, this.activity.getString(R.string.load_data_error), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
