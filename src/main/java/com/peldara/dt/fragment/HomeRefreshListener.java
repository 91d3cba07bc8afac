/*
 * Listener on the home pull-to-refresh grid. Its callback ignores the state and direction it
 * receives and only asks the fragment to recompute its title bar.
 */
package com.peldara.dt.fragment;

import com.handmark.pulltorefresh.library.HeaderGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Each pull event only re-evaluates the title bar visibility.
 */
final class HomeRefreshListener
    implements PullToRefreshBase.OnPullEventListener<HeaderGridView>
{
    final HomeFragment fragment;

    HomeRefreshListener(HomeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onPullEvent(PullToRefreshBase<HeaderGridView> refreshView, PullToRefreshBase.State state,
            PullToRefreshBase.Mode direction)
    {
        this.fragment.updateTitleBarVisibility();
    }
}
