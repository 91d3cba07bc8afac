/*
 * Binds one SysItemIndex1Activity_ when it is built and forwards clicks to it; the clicked view is
 * never read, so one listener can serve several views.
 */
package com.peldara.shop;

import android.view.View;

final class SysItemIndex1CategoryFilterClickListener implements View.OnClickListener {

    final SysItemIndex1Activity_ activity;
    SysItemIndex1CategoryFilterClickListener(SysItemIndex1Activity_ sysitemindex1activity_) {
        activity = sysitemindex1activity_;
    }

    /**
     * Any click opens the sort popup through showSortPopup.
     */
    public final void onClick(View view) {
        activity.showSortPopup();
    }
}
