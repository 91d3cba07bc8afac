/*
 * Each click calls togglePriceSort on the MyDsdActivity passed in when the listener was built.
 */
package com.peldara.shop;

import android.view.View;

final class DsdSortPriceClickListener implements View.OnClickListener {
    private final MyDsdActivity activity;
    DsdSortPriceClickListener(MyDsdActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        this.activity.togglePriceSort();
    }
}
