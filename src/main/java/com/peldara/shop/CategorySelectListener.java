/*
 * Applies a sort order picked in SysItemSearchResultActivity. It shows the label on sortButton and
 * stores the value as sortField, then calls resetPage before refreshList, in the same order as the
 * advertiser filter listener.
 */
package com.peldara.shop;

import com.peldara.dt.component.SortSelectCallback;
import com.peldara.dt.model2.BankItem;

/**
 * 排序方式选择后的响应程序
 */
final class CategorySelectListener implements SortSelectCallback {

    final SysItemSearchResultActivity owner;

    CategorySelectListener(SysItemSearchResultActivity activity) {
        owner = activity;
    }

    @Override
    public final void onItemSelected(BankItem item) {
        if (item == null) {
            return;
        }
        owner.sortButton.setText(item.getLabel());
        owner.sortField = item.getValue();
        owner.resetPage();
        owner.refreshList();
    }
}
