/*
 * Opens SysItemSearchActivity_ with a slide-left animation, after hiding the keyboard for
 * messageLayout.
 */
package com.peldara.shop;

import android.content.Intent;
import android.view.View;

final class SysItemIndex1SearchClickListener implements View.OnClickListener {
    final SysItemIndex1Activity activity;
    SysItemIndex1SearchClickListener(SysItemIndex1Activity sysItemindex1Activity) {
        activity = sysItemindex1Activity;
    }
    public final void onClick(View view) {
        // The keyboard is hidden and focus cleared first. overridePendingTransition comes after
        // startActivity, which Android requires for the animation to apply.
        activity.hideSoftInput(activity.messageLayout);
        activity.messageLayout.clearFocus();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setClass(activity.thisActivity, SysItemSearchActivity_.class);
        activity.thisActivity.startActivity(intent);
        activity.thisActivity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

}
