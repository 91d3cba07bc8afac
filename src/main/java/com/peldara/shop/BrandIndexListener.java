/*
 * Reacts to a category pick in BCIndexActivity. It stores the picked value in selectedCategoryId,
 * finds that id's position in owner.categories so categoryMenu highlights it, then starts a
 * refresh of itemListView.
 */
package com.peldara.shop;

import com.peldara.dt.component.ProductGridSelectCallback;
import com.peldara.dt.model2.BankItem;
import com.peldara.dt.model2.HotCategory;

/**
 * 分类选择后的响应程序
 */
final class BrandIndexListener implements ProductGridSelectCallback {

    final BCIndexActivity owner;

    BrandIndexListener(BCIndexActivity activity) {
        owner = activity;
    }

    @Override
    public final void onItemSelected(BankItem item) {
        if (item == null) {
            return;
        }
        owner.selectedCategoryId = item.getValue();
        // The index defaults to 0, so an id with no match highlights the first entry. For example,
        // a value equal to the third category's id gives index 2.
        int index = 0;
        for (int i = 0; i < owner.categories.size(); i++) {
            final HotCategory it = owner.categories.get(i);
            if (! owner.selectedCategoryId.equals(it.getId())) {
                continue;
            }
            index = i;
            break;
        }
        owner.categoryMenu.setSelectedIndex(index);
        owner.itemListView.startRefresh();
    }
}
