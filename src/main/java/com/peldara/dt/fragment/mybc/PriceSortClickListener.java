/*
 * Cycles the favourites list's price sort order and restarts its refresh.
 */
package com.peldara.dt.fragment.mybc;

import android.view.View;

final class PriceSortClickListener implements View.OnClickListener {
    final BCShoucangFragment fragment;

    PriceSortClickListener(BCShoucangFragment fragmentfinal) {
        this.fragment = fragmentfinal;
    }

    @Override
    public final void onClick(View v) {
        // Example: from new, or any other non-price field, a tap gives pricedesc (价格↓), the next
        // tap priceasc (价格↑), then pricedesc again; the label arrow follows sortField.
        if (fragment.sortField.equals("pricedesc")) {
            fragment.sortField = "priceasc";
            fragment.sortButton.setText("价格↑");
        } else if (fragment.sortField.equals("priceasc")) {
            fragment.sortField = "pricedesc";
            fragment.sortButton.setText("价格↓");
        } else {
            fragment.sortField = "pricedesc";
            fragment.sortButton.setText("价格↓");
        }
        fragment.listView.startRefresh();
    }
}
