/*
 * On a tap, calls openCollaborationList() on the SysItemIndexActivity2_ it was built with; the
 * clicked view is not used.
 */
package com.peldara.shop;

import android.view.View;

final class IndexReloadClickListener
    implements android.view.View.OnClickListener
{

    final SysItemIndexActivity2_ activity;

    IndexReloadClickListener(SysItemIndexActivity2_ sysitemindexactivity2_)
    {
        activity = sysitemindexactivity2_;
    }

    @Override
    public final void onClick(View view)
    {
        activity.openCollaborationList();
    }
}
