/*
 * Each click calls openRegister on the LoginActivity_ passed in when the listener was built.
 */
package com.peldara.shop;

import android.view.View;

final class LoginRegisterClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginRegisterClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openRegister();
    }
}
