/*
 * Each click calls login on the LoginActivity_ passed in when the listener was built.
 */
package com.peldara.shop;

import android.view.View;

final class LoginSubmitClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginSubmitClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.login();
    }
}
