/*
 * Maps the checked sort radio button to a sortField value on the search activity: new, volume or
 * commrate.
 */
package com.peldara.shop;

import android.widget.RadioGroup;

/**
 * 改变排序方式
 */
final class SortCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final SysItemSearchActivity activity;

    SortCheckedChangeListener(SysItemSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup radioGroup, final int id) {
        switch (id) {
            case R.id.item_new:
                activity.sortField = "new";
                break;
            case R.id.item_sell:
                activity.sortField = "volume";
                break;
            case R.id.item_commission:
                activity.sortField = "commrate";
                break;
        }

        // Checking sort_price changes nothing here. Any other id, including one not in the switch,
        // resets filterButton to 价格 and calls stopRefreshing.
        if (id != R.id.sort_price) {
            activity.filterButton.setText("价格");
            activity.stopRefreshing();
        }
    }
}
