/*
 * Broadcast receiver for MainTabActivity that ignores every intent it is given.
 */
package com.peldara.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class EmptyBroadcastReceiver extends BroadcastReceiver {
    final MainTabActivity activity;

    EmptyBroadcastReceiver(MainTabActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Does nothing, whatever the context or intent.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
