/*
 * Opens SysItemSearchActivity_ with a slide-left animation, after hiding the keyboard for
 * headerLayout.
 */
package com.peldara.shop;

import android.content.Intent;
import android.view.View;

final class SysItemIndexSearchClickListener implements View.OnClickListener {

    final SysItemIndexActivity activity;
    SysItemIndexSearchClickListener(SysItemIndexActivity sysitemindexactivity) {
        activity = sysitemindexactivity;
    }

    public final void onClick(View view) {
        // The keyboard is hidden and focus cleared first. overridePendingTransition follows
        // startActivity, which Android requires for the animation to apply.
        activity.hideSoftInput(activity.headerLayout);
        activity.headerLayout.clearFocus();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setClass(activity.thisActivity, SysItemSearchActivity_.class);
        activity.thisActivity.startActivity(intent);
        activity.thisActivity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

}
