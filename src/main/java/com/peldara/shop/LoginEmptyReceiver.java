/*
 * Broadcast receiver tied to a LoginActivity whose onReceive is empty, so every broadcast it gets
 * is ignored.
 */
package com.peldara.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LoginEmptyReceiver extends BroadcastReceiver
{

    LoginEmptyReceiver(LoginActivity loginactivity)
    {
        activity = loginactivity;
    }

    public final void onReceive(Context context, Intent intent)
    {
    }

    final LoginActivity activity;
}
