/*
 * Each click calls openSysItemIndex on the MyDsdActivity_ passed in when the listener was built.
 */
package com.peldara.shop;

import android.view.View;

final class DsdAddItemsClickListener implements View.OnClickListener {

    private final MyDsdActivity_ activity;

    DsdAddItemsClickListener(MyDsdActivity_ activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        this.activity.openSysItemIndex();
    }
}
