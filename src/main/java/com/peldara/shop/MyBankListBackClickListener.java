/*
 * Each click calls finishActivity on the MyBankListActivity_ that was passed in when the listener
 * was built.
 */
package com.peldara.shop;

import android.view.View;

final class MyBankListBackClickListener implements View.OnClickListener {
    final MyBankListActivity_ activity;

    MyBankListBackClickListener(MyBankListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finishActivity();
    }
}
