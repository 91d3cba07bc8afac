/*
 * Each click calls openAuth on the MyAccountInfoActivity_ that was passed in when the listener was
 * built.
 */
package com.peldara.shop;

import android.view.View;

final class MyAccountAuthClickListener implements View.OnClickListener {
    final MyAccountInfoActivity_ activity;

    MyAccountAuthClickListener(MyAccountInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openAuth();
    }
}
