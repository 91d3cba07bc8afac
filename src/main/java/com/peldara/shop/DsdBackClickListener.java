/*
 * A back click that calls closeActivity on the owning MyDsdActivity_ screen; the clicked view is
 * ignored.
 */
package com.peldara.shop;

import android.view.View;

/**
 * A click only closes the activity.
 */
final class DsdBackClickListener implements View.OnClickListener {
    private final MyDsdActivity_ activity;

    DsdBackClickListener(MyDsdActivity_ activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        this.activity.closeActivity();
    }
}
