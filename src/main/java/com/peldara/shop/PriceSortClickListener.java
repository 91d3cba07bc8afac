/*
 * Toggles price sorting on the search activity: descending becomes ascending, ascending becomes
 * descending, and any other sort field starts at descending. The arrow label on filterButton
 * follows the choice, and stopRefreshing is then called.
 */
package com.peldara.shop;

import android.view.View;

/**
 * 点击价格排序
 */
final class PriceSortClickListener implements View.OnClickListener {
    final SysItemSearchActivity activity;

    PriceSortClickListener(SysItemSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        if (activity.sortField.equals("pricedesc")) {
            activity.sortField = "priceasc";
            activity.filterButton.setText("价格↑");
        } else if (activity.sortField.equals("priceasc")) {
            activity.sortField = "pricedesc";
            activity.filterButton.setText("价格↓");
        } else {
            activity.sortField = "pricedesc";
            activity.filterButton.setText("价格↓");
        }
        activity.stopRefreshing();
    }
}
