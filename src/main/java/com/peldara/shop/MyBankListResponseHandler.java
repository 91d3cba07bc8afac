/*
 * Handles the server reply that loads the user's bank cards into MyBankListActivity. A success
 * reply with a non-empty data array replaces the adapter contents with one BankCard per element;
 * an empty array shows the empty view, and a reply with success false shows its msg. Every path,
 * failures and parse errors included, stops the list's pull-to-refresh.
 */
package com.peldara.shop;

import android.widget.Toast;

import com.peldara.dt.model2.BankCard;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

final class MyBankListResponseHandler extends JsonHttpResponseHandler {
    final MyBankListActivity bankListActivity;

    MyBankListResponseHandler(MyBankListActivity bankListActivity) {
        super();
        this.bankListActivity = bankListActivity;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        bankListActivity.listView.stopRefresh();
        ToastUtil.makeText(bankListActivity.activity, bankListActivity.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        // Only this failure variant passes on to the superclass; the JSON variant below stops
        // after the toast.
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        bankListActivity.listView.stopRefresh();
        ToastUtil.makeText(bankListActivity.activity, bankListActivity.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // A null body returns before the try block, so the refresh must be stopped here rather
        // than in finally.
        if (response == null) {
            bankListActivity.listView.stopRefresh();
            return;
        }
        try {
            if (response.has("success") && response.getBoolean("success")) {
                if (response.has("data")) {
                    JSONArray data = response.getJSONArray("data");
                    if (data != null && data.length() > 0) {
                        ArrayList<BankCard> cards = new ArrayList<BankCard>();
                        // Old cards are cleared first, so a reload with 3 elements leaves those 3
                        // cards listed and none from before.
                        if (!bankListActivity.bankAdapter.isEmpty())
                            bankListActivity.bankAdapter.clear();
                        for (int i = 0; i < data.length(); i++) {
                            BankCard bankcard = new BankCard(data.getJSONObject(i));
                            if (!bankListActivity.bankAdapter.contains(bankcard))
                                cards.add(bankcard);
                        }

                        bankListActivity.bankAdapter.addAll(cards);
                        bankListActivity.bankAdapter.notifyDataSetChanged();
                        // Returning inside try still runs finally, so stopRefresh runs on this
                        // path too.
                        return;
                    }
                    bankListActivity.listView.setEmptyView(bankListActivity.emptyView);
                }
            } else {
                // If msg is absent, getString throws and the catch shows the network error toast
                // instead.
                ToastUtil.makeText(bankListActivity.activity, response.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            ToastUtil.makeText(bankListActivity.activity, bankListActivity.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } finally {
            bankListActivity.listView.stopRefresh();
        }
    }
}
