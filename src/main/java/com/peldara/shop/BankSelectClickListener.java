/*
 * Click listener that closes the bank-selection screen it was built with by calling its
 * closeActivity, whichever view was tapped.
 */
package com.peldara.shop;

import android.view.View;

final class BankSelectClickListener implements View.OnClickListener {
    private final MyBankSelectActivity_ activity;

    BankSelectClickListener(MyBankSelectActivity_ activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        this.activity.closeActivity();
    }
}
