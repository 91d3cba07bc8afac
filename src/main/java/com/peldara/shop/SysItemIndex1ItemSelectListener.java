/*
 * Applies a tap on advertisement i: stores that advertisement's id in advUid as a string, then
 * reloads the list.
 */
package com.peldara.shop;

import com.peldara.dt.view.ItemClickListener;
import com.peldara.dt.model2.Category;

final class SysItemIndex1ItemSelectListener implements ItemClickListener {
    final SysItemIndex1Activity activity;
    SysItemIndex1ItemSelectListener(SysItemIndex1Activity sysItemindex1Activity) {
        activity = sysItemindex1Activity;
    }
    @Override
    public final void onItemClick(int i) {
        // i must be a valid index into advertisements. A null id becomes the text null through
        // StringBuilder.
        activity.advUid = (new StringBuilder()).append(activity.advertisements.get(i).getId()).toString();
        activity.refreshList();
    }

}
