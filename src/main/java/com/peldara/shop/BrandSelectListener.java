/*
 * Applies an advertiser filter picked in SysItemSearchResultActivity. It shows the label on
 * filterButton and stores the value as advertiserUid, then resets paging before reloading the
 * list.
 */
package com.peldara.shop;

import com.peldara.dt.component.FilterSelectCallback;
import com.peldara.dt.model2.BankItem;

/**
 * 筛选条件选择后的响应程序
 */
final class BrandSelectListener implements FilterSelectCallback {

    final SysItemSearchResultActivity owner;

    BrandSelectListener(SysItemSearchResultActivity activity) {
        owner = activity;
    }

    @Override
    public final void onItemSelected(BankItem item) {
        // A null pick leaves the button text and filter unchanged.
        if (item == null) {
            return;
        }
        owner.filterButton.setText(item.getLabel());
        owner.advertiserUid = item.getValue();
        owner.resetPage();
        owner.refreshList();
    }
}
