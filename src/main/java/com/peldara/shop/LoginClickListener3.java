package com.peldara.shop;

import android.view.View;

/**
 * Forwards every click to openFindPassword() on the login activity; the view is not used.
 */
final class LoginClickListener3 implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginClickListener3(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openFindPassword();
    }
}
