/*
 * Scroll listener for the home list. On every scroll callback and every scroll-state change it
 * asks the fragment to recompute title bar visibility, ignoring the positions and state passed in.
 */
package com.peldara.dt.fragment;

import android.widget.AbsListView;

final class HomeScrollListener
    implements AbsListView.OnScrollListener
{
    final HomeFragment fragment;

    HomeScrollListener(HomeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        this.fragment.updateTitleBarVisibility();
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState)
    {
        this.fragment.updateTitleBarVisibility();
    }
}
