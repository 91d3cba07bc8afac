/*
 * On a tap, hides the soft keyboard for searchView and clears its focus, then starts
 * SysItemSearchActivity_ with a VIEW intent and applies the 0x7f040009 and 0x7f04000a transition.
 */
package com.peldara.shop;

import android.content.Intent;
import android.view.View;

final class IndexSearchClickListener
    implements android.view.View.OnClickListener
{

    final SysItemIndexActivity2 activity;

    IndexSearchClickListener(SysItemIndexActivity2 sysitemindexactivity2)
    {
        activity = sysitemindexactivity2;
    }

    @Override
    public final void onClick(View view)
    {
        activity.hideSoftInput(activity.searchView);
        activity.searchView.clearFocus();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setClass(activity.self, SysItemSearchActivity_.class);
        activity.self.startActivity(intent);
        // overridePendingTransition takes effect for the launch only when it is called right after
        // startActivity, which is why it comes last.
        activity.self.overridePendingTransition(0x7f040009, 0x7f04000a);
    }
}
