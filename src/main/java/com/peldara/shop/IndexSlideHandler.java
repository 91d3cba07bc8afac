/*
 * Handler that moves viewPager to activity.currentItem whenever it handles a message, ignoring the
 * message contents; while viewPager is null it does nothing.
 */
package com.peldara.shop;

import android.os.Handler;
import android.os.Message;

final class IndexSlideHandler extends Handler
{

    final SysItemIndexActivity2 activity;

    IndexSlideHandler(SysItemIndexActivity2 sysitemindexactivity2)
    {
        super();
        activity = sysitemindexactivity2;
    }

    @Override
    public final void handleMessage(Message message)
    {
        if(activity.viewPager != null)
            activity.viewPager.setCurrentItem(activity.currentItem);
    }
}
