/*
 * Each click calls openFindPassword on the LoginActivity_ passed in when the listener was built.
 */
package com.peldara.shop;

import android.view.View;

final class LoginFindPwdClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginFindPwdClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openFindPassword();
    }
}
