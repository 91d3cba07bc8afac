/*
 * Each click on the search screen's back control calls finishWithAnimation on the
 * SysItemSearchActivity_ held since construction.
 */
package com.peldara.shop;

import android.view.View;

final class SearchBackClickListener implements View.OnClickListener {
    final SysItemSearchActivity_ activity;

    SearchBackClickListener(SysItemSearchActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        activity.finishWithAnimation();
    }
}
