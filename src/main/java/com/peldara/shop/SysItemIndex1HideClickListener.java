package com.peldara.shop;

import android.view.View;

final class SysItemIndex1HideClickListener implements View.OnClickListener {
    final SysItemIndex1Activity activity;
    SysItemIndex1HideClickListener(SysItemIndex1Activity sysItemindex1Activity) {
        activity = sysItemindex1Activity;
    }

    /**
     * Hides loginHintView, then records through networkHelper that the hint was seen.
     */
    public final void onClick(View view) {
        activity.loginHintView.setVisibility(View.GONE);
        activity.networkHelper.setHelpSysitem();
    }

}
