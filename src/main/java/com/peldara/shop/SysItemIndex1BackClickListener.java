/*
 * A click listener bound to one SysItemIndex1Activity_ when it is built; the field is set once, so
 * every click reaches that same instance.
 */
package com.peldara.shop;

import android.view.View;

final class SysItemIndex1BackClickListener implements View.OnClickListener {
    final SysItemIndex1Activity_ activity;
    SysItemIndex1BackClickListener(SysItemIndex1Activity_ sysitemindex1activity_) {
        activity = sysitemindex1activity_;
    }
    /**
     * Any click closes the activity through closeWithTransition.
     */
    public final void onClick(View view) {
        activity.closeWithTransition();
    }

}
