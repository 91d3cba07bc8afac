/*
 * Advances the home banner by one page each time it runs, wrapping back to the first page after
 * the last, and sends an empty message to the fragment's handler so the move is applied. It does
 * nothing while the pager is null or has one child or fewer.
 */
package com.peldara.dt.fragment;

final class BannerRotateTask
    implements Runnable
{
    final HomeFragment fragment;

    private BannerRotateTask(HomeFragment fragment)
    {
        this.fragment = fragment;
    }

    BannerRotateTask(HomeFragment fragment, byte unused)
    {
        this(fragment);
    }

    @Override
    public final void run()
    {
        if (this.fragment.bannerPager != null)
            synchronized (this.fragment.bannerPager)
            {
                if (this.fragment.bannerPager.getChildCount() > 1)
                {
                    this.fragment.bannerPosition = (1 + this.fragment.bannerPosition);
                    this.fragment.bannerPosition %= this.fragment.bannerAdapter.getCount();
                    this.fragment.handler.obtainMessage().sendToTarget();
                }
            }
    }
}
