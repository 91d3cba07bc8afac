/*
 * Deferred task posted by DelayedPreDrawListener. Running it calls refresh on that listener's
 * fragment.
 */
package com.peldara.dt.fragment;

final class DelayedRefreshRunnable
    implements Runnable
{
    final DelayedPreDrawListener listener;

    DelayedRefreshRunnable(DelayedPreDrawListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        this.listener.fragment.refresh();
    }
}
