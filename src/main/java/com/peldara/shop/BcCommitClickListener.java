package com.peldara.shop;

import android.view.View;

/**
 * A click only calls refreshZuji on the activity.
 */
final class BcCommitClickListener implements View.OnClickListener {
    private final MyBcActivity_ activity;

    BcCommitClickListener(MyBcActivity_ activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        this.activity.refreshZuji();
    }
}
