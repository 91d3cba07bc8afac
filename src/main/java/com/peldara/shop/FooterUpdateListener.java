/*
 * Filter selection callback: a non-null item puts its name on filterButton and its id into advUid,
 * then calls onFilterChanged before refreshItems reloads the list; a null item is ignored.
 */
package com.peldara.shop;

import com.peldara.dt.component.FilterSelectCallback;
import com.peldara.dt.model2.BankItem;

final class FooterUpdateListener implements FilterSelectCallback {
    final SysItemListActivity activity;

    FooterUpdateListener(SysItemListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(BankItem item) {
        if (item != null) {
            activity.filterButton.setText(item.getName());
            activity.advUid = item.getId();
            activity.onFilterChanged();
            activity.refreshItems();
        }
    }
}
