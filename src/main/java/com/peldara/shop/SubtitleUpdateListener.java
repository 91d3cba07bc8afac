/*
 * Category grid callback: a non-null item puts its name on categoryButton and its id into
 * categoryIdParam, then calls onFilterChanged before refreshItems reloads; a null item is ignored.
 */
package com.peldara.shop;

import com.peldara.dt.component.GridSelectCallback;
import com.peldara.dt.model2.BankItem;

final class SubtitleUpdateListener implements GridSelectCallback {
    final SysItemListActivity activity;

    SubtitleUpdateListener(SysItemListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(BankItem item) {
        if (item != null) {
            activity.categoryButton.setText(item.getName());
            activity.categoryIdParam = item.getId();
            activity.onFilterChanged();
            activity.refreshItems();
        }
    }
}
