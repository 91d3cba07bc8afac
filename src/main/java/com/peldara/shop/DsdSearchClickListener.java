package com.peldara.shop;

import android.view.View;

/**
 * A click only calls togglePriceSort on the activity.
 */
final class DsdSearchClickListener implements View.OnClickListener {
    private final MyDsdActivity activity;
    DsdSearchClickListener(MyDsdActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        this.activity.togglePriceSort();
    }
}
