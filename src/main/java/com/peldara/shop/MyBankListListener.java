package com.peldara.shop;

import com.peldara.dt.util.DateFormatter;
import com.peldara.dt.view.RefreshListener;

/**
 * Pull-to-refresh callbacks for the bank list. Every refresh reloads, whatever the flag, and the
 * header shows createdTime as the refresh time.
 */
final class MyBankListListener implements RefreshListener {
    final MyBankListActivity bankListActivity;

    MyBankListListener(MyBankListActivity bankListActivity) {
        this.bankListActivity = bankListActivity;
    }

    @Override
    public final void onLoadMore() {
    }

    @Override
    public final void onRefresh(boolean flag) {
        bankListActivity.refreshBanks();
    }

    @Override
    public final void onUpdateRefreshTime() {
        bankListActivity.listView.setRefreshTime(DateFormatter.format(bankListActivity.createdTime));
    }
}
