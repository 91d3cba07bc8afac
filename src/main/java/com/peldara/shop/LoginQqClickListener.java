/*
 * Each click calls initTencentSso on the LoginActivity_ passed in when the listener was built.
 */
package com.peldara.shop;

import android.view.View;

final class LoginQqClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginQqClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.initTencentSso();
    }
}
