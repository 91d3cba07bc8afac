/*
 * Applies a selection in SysItemIndexActivity: stores the item's id as selectedAdvUid, shows its
 * name on advButton and reloads the list. A null selection is ignored.
 */
package com.peldara.shop;

import com.peldara.dt.component.ItemSelectCallback;
import com.peldara.dt.model2.BankItem;

final class SysItemIndexShopListener implements ItemSelectCallback {
    final SysItemIndexActivity activity;

    SysItemIndexShopListener(SysItemIndexActivity sysitemindexactivity) {
        activity = sysitemindexactivity;
    }

    @Override
    public final void onSelected(BankItem banlitme) {
        if (banlitme != null) {
        	String as = banlitme.getId();
        	activity.selectedAdvUid = as;
        	String as1 = banlitme.getName();
        	activity.advButton.setText(as1);
        	activity.refreshList();
        }
    }

}
