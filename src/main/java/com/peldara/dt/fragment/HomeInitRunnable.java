/*
 * Deferred task that calls superRefresh on the HomeFragment_ it holds when it runs.
 */
package com.peldara.dt.fragment;

final class HomeInitRunnable
    implements Runnable
{
    final HomeFragment_ fragment;

    HomeInitRunnable(HomeFragment_ fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        this.fragment.superRefresh();
    }
}
