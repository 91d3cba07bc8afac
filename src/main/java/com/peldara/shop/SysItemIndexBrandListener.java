/*
 * Selection callback for the product grid in SysItemIndexActivity; a null selection is ignored.
 */
package com.peldara.shop;

import com.peldara.dt.component.ProductGridSelectCallback;
import com.peldara.dt.model2.BankItem;
import com.peldara.dt.model2.HotCategory;

/**
 * Selecting a product grid item sets selectedCategoryId and moves slideMenu to the matching
 * entry, then reloads.
 */
final class SysItemIndexBrandListener implements ProductGridSelectCallback {

    final SysItemIndexActivity activity;

    SysItemIndexBrandListener(SysItemIndexActivity sysitemindexactivity) {
        activity = sysitemindexactivity;
    }

    @Override
    public final void onSelected(BankItem banlitme) {
    	if (banlitme != null) {
	        String as = banlitme.getId();
	        activity.selectedCategoryId = as;
	        int i = 0;
	        // Linear search of categories for the selected id, with each entry cast to HotCategory
	        // and index 0 when nothing matches. For example, ids x, y, z with y selected give 1,
	        // and w gives 0.
	        do {
	            if (i >= activity.categories.size()) {
	                i = 0;
	                break;
	            }
	            if (activity.selectedCategoryId.equals(((HotCategory) activity.categories.get(i)).getId()))
	                break;
	            i++;
	        } while (true);
	        activity.slideMenu.setSelectedIndex(i);
	        activity.refreshList();
    	}
    }

}
