/*
 * Runnable that, when run, calls SysItemIndexActivity_.access$3800 on the activity given at
 * construction and does nothing else.
 */
package com.peldara.shop;

final class IndexDelayedLoadTask
    implements Runnable
{

    final SysItemIndexActivity_ activity;

    IndexDelayedLoadTask(SysItemIndexActivity_ sysitemindexactivity_)
    {
        activity = sysitemindexactivity_;
    }

    @Override
    public final void run()
    {
        SysItemIndexActivity_.access$3800(activity);
    }
}
