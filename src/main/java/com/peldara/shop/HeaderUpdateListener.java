/*
 * Sort selection callback: a non-null item puts its name on sortButton and its id into sortField,
 * then calls onFilterChanged before refreshItems reloads the list; a null item is ignored.
 */
package com.peldara.shop;

import com.peldara.dt.component.SortSelectCallback;
import com.peldara.dt.model2.BankItem;

final class HeaderUpdateListener implements SortSelectCallback {
    final SysItemListActivity activity;

    HeaderUpdateListener(SysItemListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(BankItem item) {
        if (item != null) {
            activity.sortButton.setText(item.getName());
            activity.sortField = item.getId();
            activity.onFilterChanged();
            activity.refreshItems();
        }
    }
}
