/*
 * Pre-draw hook that acts on the first draw made while the fragment is not loading: it schedules
 * one refresh 1000 ms later and removes itself. Draws that happen during loading go ahead
 * unchanged.
 */
package com.peldara.dt.fragment;

import android.os.Handler;
import android.view.ViewTreeObserver;

final class DelayedPreDrawListener
    implements ViewTreeObserver.OnPreDrawListener
{
    final HomeFragment fragment;

    DelayedPreDrawListener(HomeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreDraw()
    {
        if (!this.fragment.loading)
        {
            new Handler().postDelayed(new DelayedRefreshRunnable(this), 1000L);
            this.fragment.gridView.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        return true;
    }
}
