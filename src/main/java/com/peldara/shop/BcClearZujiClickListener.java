package com.peldara.shop;

import android.view.View;

/**
 * A click only calls clearZuji on the activity.
 */
final class BcClearZujiClickListener implements View.OnClickListener {
    private final MyBcActivity_ activity;

    BcClearZujiClickListener(MyBcActivity_ activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        this.activity.clearZuji();
    }
}
