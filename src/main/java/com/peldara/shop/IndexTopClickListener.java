/*
 * On a tap, calls showCategoryPopup() on the SysItemIndexActivity_ it was built with, without
 * using the clicked view.
 */
package com.peldara.shop;

import android.view.View;

final class IndexTopClickListener
    implements android.view.View.OnClickListener
{

    final SysItemIndexActivity_ activity;

    IndexTopClickListener(SysItemIndexActivity_ sysitemindexactivity_)
    {
        activity = sysitemindexactivity_;
    }

    @Override
    public final void onClick(View view)
    {
        activity.showCategoryPopup();
    }
}
