package com.peldara.dt.fragment;

import com.handmark.pulltorefresh.library.HeaderGridView;

/**
 * Calls to a() only re-evaluate the title bar visibility.
 */
final class HomeRefreshListener
    implements com.handmark.pulltorefresh.library.m<HeaderGridView>
{
    final HomeFragment fragment;

    HomeRefreshListener(HomeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void a()
    {
        this.fragment.updateTitleBarVisibility();
    }
}
