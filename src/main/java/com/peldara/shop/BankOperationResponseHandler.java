/*
 * Receives the JSON reply to a bank request made from MyBankListActivity and updates that
 * activity's list and empty view. Both failure overloads show a network-error toast. A reply whose
 * success flag is false shows the server's msg instead.
 */
package com.peldara.shop;

import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import com.peldara.dt.model.TrackedItem;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Handles the reply to a bank operation: on success it removes selectedBank from the list. The
 * dialog is dismissed in every callback.
 */
final class BankOperationResponseHandler extends JsonHttpResponseHandler {

    BankOperationResponseHandler(MyBankListActivity bankListActivity, DialogFragment dialog) {
        super();
        this.bankListActivity = bankListActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        dialog.dismiss();
        ToastUtil.makeText(bankListActivity.activity, bankListActivity.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        // The superclass handler still runs after the toast.
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        dialog.dismiss();
        ToastUtil.makeText(bankListActivity.activity, bankListActivity.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    /**
     * This overload dismisses the dialog and delegates.
     */
    @Override
    public final void onSuccess(int statusCode, Header[] headers, String responseString) {
        dialog.dismiss();
        super.onSuccess(statusCode, headers, responseString);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        dialog.dismiss();
        // A null JSON reply only closes the dialog, with no toast and no change to the list.
        if (response != null) {
            try {
                // A missing "success" key counts as false and leads to the msg toast.
                if (response.has("success") && response.getBoolean("success")) {
                    EventBus.getDefault().post(new TrackedItem(2));
                    // Removal relies on selectedBank still pointing at the bank the request was
                    // made for.
                    bankListActivity.bankAdapter.remove(bankListActivity.selectedBank);
                    bankListActivity.bankAdapter.notifyDataSetChanged();
                    // The empty view is attached only once the last bank has been removed.
                    if (bankListActivity.bankAdapter.isEmpty())
                        bankListActivity.listView.setEmptyView(bankListActivity.emptyView);
                } else {
                    // If the reply has no "msg" key, getString throws and the catch below shows
                    // the network-error toast instead.
                    ToastUtil.makeText(bankListActivity.activity, response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ToastUtil.makeText(bankListActivity.activity, bankListActivity.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

    final MyBankListActivity bankListActivity;
    /**
     * Dismissed first in every overridden callback, before any toast or list change.
     */
    private final DialogFragment dialog;
}
