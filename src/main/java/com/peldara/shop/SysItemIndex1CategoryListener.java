/*
 * Applies a grid selection: stores the item's id in advUid, moves slideMenu to the matching
 * advertisement and reloads the list. A null selection is ignored.
 */
package com.peldara.shop;

import com.peldara.dt.component.GridSelectCallback;
import com.peldara.dt.model2.BankItem;
import com.peldara.dt.model2.Category;

final class SysItemIndex1CategoryListener implements GridSelectCallback {
    final SysItemIndex1Activity activity;
    SysItemIndex1CategoryListener(SysItemIndex1Activity sysItemindex1Activity) {
        activity = sysItemindex1Activity;
    }
    @Override
    public final void onItemSelected(BankItem item) {
        int i;
        if (item != null) {
            activity.advUid = item.getId();
            i = 0;
            // Linear search of advertisements for advUid, with index 0 when nothing matches. For
            // example, ids a, b, c with b selected give 1, and an unknown id gives 0.
            do {
                if (i >= activity.advertisements.size()) {
                    i = 0;
                    break;
                }
                if (activity.advUid.equals(activity.advertisements.get(i).getId()))
                    break;
                i++;
            } while (true);
            activity.slideMenu.setSelectedIndex(i);
            activity.refreshList();
        }
    }

}
