/*
 * Toggles the price sort between descending and ascending on each click, puts a direction mark on
 * defaultRadio's label and reloads the list.
 */
package com.peldara.shop;

import android.view.View;

final class SysItemIndex1PriceSortListener implements View.OnClickListener {
    final SysItemIndex1Activity activity;
    SysItemIndex1PriceSortListener(SysItemIndex1Activity sysItemindex1Activity) {
        activity = sysItemindex1Activity;
    }
    public final void onClick(View view) {
        // Only pricedesc flips to ascending. Any other sortField, such as new or volume, switches
        // to descending, so the first tap from another sort gives descending.
        if (activity.sortField.equals("pricedesc"))
        {
            activity.sortField = "priceasc";
            activity.defaultRadio.setText((new StringBuilder("\u4EF7\u683C")).append("\u2191").toString());
        } else
        {
            activity.sortField = "pricedesc";
            activity.defaultRadio.setText((new StringBuilder("\u4EF7\u683C")).append("\u2193").toString());
        }
        activity.refreshList();
    }

}
