/*
 * Result callback for an SDK initialisation in MainTabActivity: failure shows a short toast, and
 * success does nothing.
 */
package com.peldara.shop;

import android.widget.Toast;

import com.alibaba.sdk.android.callback.InitResultCallback;

final class TabInitResultCallback implements InitResultCallback {
    TabInitResultCallback(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(int code, String message) {
        // The toast joins a fixed prefix, the code and the message with no separator; code 10 with
        // message "x" appends "10x".
        Toast.makeText(activity, (new StringBuilder("\u521d\u59cb\u5316\u5f02\u5e38")).append(code).append(message).toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess() {
    }

    final MainTabActivity activity;
}
