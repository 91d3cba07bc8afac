/*
 * On a tap, calls exit() on the SysItemIndexActivity_ it was built with; it keeps no other state
 * and ignores the clicked view.
 */
package com.peldara.shop;

import android.view.View;

final class IndexBackClickListener
    implements android.view.View.OnClickListener
{

    final SysItemIndexActivity_ activity;

    IndexBackClickListener(SysItemIndexActivity_ sysitemindexactivity_)
    {
        activity = sysitemindexactivity_;
    }

    @Override
    public final void onClick(View view)
    {
        activity.exit();
    }
}
