/*
 * Click handler that toggles the sort popup of the held SysItemListActivity_ on each click.
 */
package com.peldara.shop;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {
    final SysItemListActivity_ activity;

    SearchClickListener(SysItemListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        activity.toggleSortPopup();
    }
}
