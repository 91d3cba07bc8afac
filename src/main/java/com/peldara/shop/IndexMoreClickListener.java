/*
 * On a tap, calls showAdvPopup() on the SysItemIndexActivity_ it was built with, ignoring the
 * clicked view.
 */
package com.peldara.shop;

import android.view.View;

final class IndexMoreClickListener
    implements android.view.View.OnClickListener
{

    final SysItemIndexActivity_ activity;

    IndexMoreClickListener(SysItemIndexActivity_ sysitemindexactivity_)
    {
        activity = sysitemindexactivity_;
    }

    @Override
    public final void onClick(View view)
    {
        activity.showAdvPopup();
    }
}
