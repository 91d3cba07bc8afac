/*
 * Click handler that toggles the filter popup of the held SysItemListActivity_ on each click.
 */
package com.peldara.shop;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final SysItemListActivity_ activity;

    RefreshClickListener(SysItemListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        activity.toggleFilterPopup();
    }
}
