/*
 * On a tap, hides the soft keyboard for the list's searchView and clears its focus, then launches
 * SysItemSearchActivity_ with a VIEW intent and the 0x7f040009 and 0x7f04000a transition.
 */
package com.peldara.shop;

import android.content.Intent;
import android.view.View;

final class ListSearchClickListener
    implements android.view.View.OnClickListener
{

    final SysItemListActivity activity;

    ListSearchClickListener(SysItemListActivity sysitemlistactivity)
    {
        activity = sysitemlistactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.hideSoftInput(activity.searchView);
        activity.searchView.clearFocus();
        // The VIEW action stays, but setClass makes the intent explicit, so only
        // SysItemSearchActivity_ receives it.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setClass(activity.self, SysItemSearchActivity_.class);
        activity.self.startActivity(intent);
        activity.self.overridePendingTransition(0x7f040009, 0x7f04000a);
    }
}
