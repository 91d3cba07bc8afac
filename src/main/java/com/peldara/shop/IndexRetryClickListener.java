/*
 * Click handler bound to one SysItemIndexActivity2_ through its constructor; it keeps no state
 * beyond that reference and does not use the clicked view.
 */
package com.peldara.shop;

import android.view.View;

/**
 * A tap forwards to closePage() on SysItemIndexActivity2_.
 */
final class IndexRetryClickListener
    implements android.view.View.OnClickListener
{

    final SysItemIndexActivity2_ activity;

    IndexRetryClickListener(SysItemIndexActivity2_ sysitemindexactivity2_)
    {
        activity = sysitemindexactivity2_;
    }

    @Override
    public final void onClick(View view)
    {
        activity.closePage();
    }
}
