/*
 * Applies a filter-list selection by storing the item's id as categoryId and reloading the list; a
 * null selection is ignored.
 */
package com.peldara.shop;

import com.peldara.dt.component.ListFilterSelectCallback;
import com.peldara.dt.model2.BankItem;

final class SysItemIndex1BrandListener implements ListFilterSelectCallback {
    final SysItemIndex1Activity activity;
    SysItemIndex1BrandListener(SysItemIndex1Activity sysItemindex1Activity) {
        activity = sysItemindex1Activity;
    }
    @Override
    public final void onItemSelected(BankItem item) {
        if (item != null) {
            activity.categoryId = item.getId();
            activity.refreshList();
        }
    }

}
