/*
 * On an item click, copies the id of the HotCategory at that position in hotCategoryList into
 * categoryId as a string and reloads the items; a position outside the list throws.
 */
package com.peldara.shop;

import com.peldara.dt.model2.HotCategory;
import com.peldara.dt.view.ItemClickListener;

final class IndexCategoryListener implements ItemClickListener
{

    final SysItemIndexActivity activity;

    IndexCategoryListener(SysItemIndexActivity sysitemindexactivity)
    {
        activity = sysitemindexactivity;
    }

    @Override
    public final void onItemClick(int i)
    {
        activity.categoryId = (new StringBuilder(String.valueOf(((HotCategory)activity.hotCategoryList.get(i)).getId()))).toString();
        activity.reloadItems();
    }
}
