/*
 * Each click calls sortByNew on the MyDsdActivity passed in when the listener was built.
 */
package com.peldara.shop;

import android.view.View;

final class DsdSortNewClickListener implements View.OnClickListener {
    private final MyDsdActivity activity;
    DsdSortNewClickListener(MyDsdActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        this.activity.sortByNew();
    }
}
