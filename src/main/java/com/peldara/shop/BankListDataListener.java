/*
 * Confirm callback for the bank list: when a bank is selected, its id is passed to a method of
 * MyBankListActivity; with no selection it does nothing.
 */
package com.peldara.shop;

import com.peldara.dt.component.SingleActionCallback;

final class BankListDataListener implements SingleActionCallback {
    final MyBankListActivity bankListActivity;

    BankListDataListener(MyBankListActivity bankListActivity) {
        this.bankListActivity = bankListActivity;
    }

    @Override
    public final void onConfirm() {
        if (bankListActivity.selectedBank != null)
            MyBankListActivity.access$3900(bankListActivity, bankListActivity.selectedBank.getId());
    }
}
