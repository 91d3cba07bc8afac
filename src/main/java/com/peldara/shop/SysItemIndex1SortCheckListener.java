/*
 * Turns a checked sort radio into a sortField value and reloads the list. The price label is reset
 * on every check except the price one.
 */
package com.peldara.shop;

import android.widget.RadioGroup;

final class SysItemIndex1SortCheckListener implements RadioGroup.OnCheckedChangeListener {
    final SysItemIndex1Activity activity;
    SysItemIndex1SortCheckListener(SysItemIndex1Activity sysItemindex1Activity) {
        activity = sysItemindex1Activity;
    }
    public final void onCheckedChanged(RadioGroup radiogroup, int i) {
        // Ids outside the three cases, including sort_price, leave sortField unchanged.
        switch (i)
        {
            case R.id.radio_reduce:
                activity.sortField = "commrate";
                break;
            case R.id.radio_default:
                activity.sortField = "new";
                break;
            case R.id.radio_volume:
                activity.sortField = "volume";
                break;
        }
        // the price button toggles its own order in its click listener
        if (i != R.id.sort_price)
        {
            // Restores the bare price label, dropping the direction mark that
            // SysItemIndex1PriceSortListener appends.
            activity.defaultRadio.setText("\u4EF7\u683C");
            activity.refreshList();
        }
    }

}
