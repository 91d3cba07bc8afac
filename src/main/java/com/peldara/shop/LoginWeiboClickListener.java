/*
 * Each click calls initWeiboSso on the LoginActivity_ passed in when the listener was built.
 */
package com.peldara.shop;

import android.view.View;

final class LoginWeiboClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginWeiboClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.initWeiboSso();
    }
}
