/*
 * Each click starts MainTabActivity_ from the owning MyDsdActivity's activity field, with the
 * extra "tab_tag" set to "order".
 */
package com.peldara.shop;

import android.content.Intent;
import android.view.View;

/**
 * Opens the order tab of the main screen.
 */
final class OrderEntryClickListener implements View.OnClickListener {

    private final MyDsdActivity activity;
    OrderEntryClickListener(MyDsdActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // CLEAR_TOP finishes any activities above an existing MainTabActivity_ in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(this.activity.activity, MainTabActivity_.class);
        intent.putExtra("tab_tag", "order");
        this.activity.activity.startActivity(intent);
    }
}
