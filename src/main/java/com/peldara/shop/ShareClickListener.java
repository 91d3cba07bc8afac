/*
 * Click handler that only asks the held SysItemListActivity_ to close its page through closePage.
 */
package com.peldara.shop;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
    final SysItemListActivity_ activity;

    ShareClickListener(SysItemListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        activity.closePage();
    }
}
