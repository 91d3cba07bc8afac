/*
 * Shows the grid select popup held in loadingDialog as a drop-down under sortButton, filled with
 * the activity's advertisements.
 */
package com.peldara.shop;

import android.view.View;

final class SysItemIndex1PopupClickListener implements View.OnClickListener {

    final SysItemIndex1Activity activity;
    SysItemIndex1PopupClickListener(SysItemIndex1Activity sysItemindex1Activity) {
        activity = sysItemindex1Activity;
    }

    public final void onClick(View view) {
        // The popup is created once and kept on the activity. Later clicks reuse it and reload its
        // items.
        if (activity.loadingDialog == null)
            activity.loadingDialog = com.peldara.shop.SysItemIndex1Activity.createGridSelectPopup(activity);
        activity.loadingDialog.loadItems(activity.advertisements);
        // A popup that is already showing is dismissed before showAsDropDown, so it is shown
        // afresh at the anchor.
        if (activity.loadingDialog.isShowing())
            activity.loadingDialog.dismiss();
        activity.loadingDialog.setAnimationStyle(0);
        activity.loadingDialog.showAsDropDown(activity.sortButton);
        activity.loadingDialog.update();
    }

}
