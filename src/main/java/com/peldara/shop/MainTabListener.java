/*
 * Holds a MainTabActivity reference for an HbDialogCallback and overrides no methods.
 */
package com.peldara.shop;

import com.peldara.dt.component.HbDialogCallback;

final class MainTabListener implements HbDialogCallback {

    MainTabListener(MainTabActivity activity) {
        this.activity = activity;
    }

    final MainTabActivity activity;
}
