/*
 * On a tap, hides the activity's filterLayout with GONE, which also frees its space in the layout,
 * and then notifies hostActivity through onFilterClosed.
 */
package com.peldara.shop;

import android.view.View;

final class IndexFilterCloseListener
    implements android.view.View.OnClickListener
{

    final SysItemIndexActivity activity;

    IndexFilterCloseListener(SysItemIndexActivity sysitemindexactivity)
    {
        activity = sysitemindexactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.filterLayout.setVisibility(View.GONE);
        activity.hostActivity.onFilterClosed();
    }
}
