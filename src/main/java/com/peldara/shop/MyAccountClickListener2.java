package com.peldara.shop;

import android.view.View;

/**
 * Forwards every click to openAuth() on the account info activity.
 */
final class MyAccountClickListener2 implements View.OnClickListener {
    final MyAccountInfoActivity_ activity;

    MyAccountClickListener2(MyAccountInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openAuth();
    }
}
