package com.peldara.shop;

import android.view.View;

/**
 * Forwards every click to finishWithTransition() on the account info activity.
 */
final class MyAccountClickListener1 implements View.OnClickListener {
    final MyAccountInfoActivity_ activity;

    MyAccountClickListener1(MyAccountInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finishWithTransition();
    }
}
