/*
 * Each click calls finishWithTransition on the MyAccountInfoActivity_ that was passed in when the
 * listener was built.
 */
package com.peldara.shop;

import android.view.View;

final class MyAccountBackClickListener implements View.OnClickListener {
    final MyAccountInfoActivity_ activity;

    MyAccountBackClickListener(MyAccountInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finishWithTransition();
    }
}
