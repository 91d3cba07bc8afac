/*
 * Handles the server reply that fills the bank picker of MyBankSelectActivity with BankCard
 * entries. On success with a non-empty data array the adapter is emptied and refilled, one card
 * per element; an empty or missing array leaves the list unchanged, and success false shows the
 * server's msg. Failures and parse errors show load_data_error, and every path stops the list
 * refresh.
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

final class MyBankSelectResponseHandler extends JsonHttpResponseHandler {
    private final MyBankSelectActivity activity;
    MyBankSelectResponseHandler(MyBankSelectActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        this.activity.listView.stopRefresh();
        ToastUtil.makeText(activity.activity, activity.getString(R.string.load_data_error), Toast.LENGTH_SHORT).show();
        // Unlike the JSON failure variant, this one also lets the superclass handle the failure.
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        this.activity.listView.stopRefresh();
        ToastUtil.makeText(activity.activity, activity.getString(R.string.load_data_error), Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // A null body returns before the try, so it must stop the refresh itself.
        if (response == null) {
            this.activity.listView.stopRefresh();
            return;
        }
        try {

            if (response.has("success") && response.getBoolean("success")) {
                if (response.has("data")) {
                    final JSONArray dataArr = response.getJSONArray("data");
                    if (dataArr != null && dataArr.length() > 0) {
                        ArrayList<BankCard> bankList = new ArrayList<BankCard>();
                        // Clearing before adding means a reply of 4 elements shows 4 cards, not
                        // those plus the previous list.
                        if (!this.activity.adapter.isEmpty()) {
                            this.activity.adapter.clear();
                        }
                        for (int i = 0; i < dataArr.length(); i++) {
                            BankCard bankCard = new BankCard(dataArr.getJSONObject(i));
                            if (!this.activity.adapter.contains(bankCard)) {
                                bankList.add(bankCard);
                            }
                        }
                        this.activity.adapter.addAll(bankList);
                        this.activity.adapter.notifyDataSetChanged();
                    }
                }
            } else {
                // A missing msg key makes getString throw, which lands in the catch and its
                // generic toast.
                ToastUtil.makeText(activity.activity, response.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            ToastUtil.makeText(activity.activity, activity.getString(R.string.load_data_error), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } finally {
            this.activity.listView.stopRefresh();
        }
    }
}
