package com.peldara.shop;

import com.peldara.dt.util.DateFormatter;
import com.peldara.dt.view.RefreshListener;

/**
 * Pull-to-refresh callbacks for bank selection. Every refresh calls loadBanks, whatever the flag,
 * and the header shows openTime as the refresh time.
 */
final class BankSelectListener implements RefreshListener {
    final MyBankSelectActivity bankSelectActivity;

    BankSelectListener(MyBankSelectActivity bankSelectActivity) {
        this.bankSelectActivity = bankSelectActivity;
    }

    @Override
    public final void onLoadMore() {
    }

    @Override
    public final void onRefresh(boolean flag) {
        bankSelectActivity.loadBanks();
    }

    @Override
    public final void onUpdateRefreshTime() {
        bankSelectActivity.listView.setRefreshTime(DateFormatter.format(bankSelectActivity.openTime));
    }
}
