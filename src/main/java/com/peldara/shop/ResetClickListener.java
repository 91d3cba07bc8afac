/*
 * Click handler whose only action is to ask the held SysItemListActivity_ to show its category
 * popup.
 */
package com.peldara.shop;

import android.view.View;

final class ResetClickListener implements View.OnClickListener {
    final SysItemListActivity_ activity;

    ResetClickListener(SysItemListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        activity.showCategoryPopup();
    }
}
