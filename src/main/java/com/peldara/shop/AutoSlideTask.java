package com.peldara.shop;

/**
 * Advances the slide index and asks the handler to apply it.
 */
final class AutoSlideTask
    implements Runnable
{

    final SysItemIndexActivity2 activity;

    AutoSlideTask(SysItemIndexActivity2 sysitemindexactivity2)
    {
        activity = sysitemindexactivity2;
    }

    AutoSlideTask(SysItemIndexActivity2 sysitemindexactivity2, byte byte0)
    {
        this(sysitemindexactivity2);
    }

    @Override
    public final void run()
    {
        if(activity.viewPager != null)
        {
            // The page count read and the index update happen under the pager's lock.
            synchronized(activity.viewPager)
            {
                if(activity.viewPager.getAdapter() != null && activity.viewPager.getAdapter().getCount() > 1)
                {
                    // Wraps around: with 3 pages, index 2 becomes 0. This needs more than one
                    // page.
                    activity.currentItem = (activity.currentItem + 1) % activity.viewPager.getAdapter().getCount();
                    activity.handler.obtainMessage().sendToTarget();
                }
            }
        }
    }
}
