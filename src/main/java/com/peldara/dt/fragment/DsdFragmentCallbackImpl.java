/*
 * Connects the list's refresh callbacks to DsdFragment. Load-more fetches the next page, a refresh
 * restarts at page 1, and the refresh-time label is filled from lastRefreshDate.
 */
package com.peldara.dt.fragment;

import com.peldara.dt.util.DateFormatter;
import com.peldara.dt.view.RefreshListener;

final class DsdFragmentCallbackImpl implements RefreshListener {
   /**
    * DsdFragment
    */
   final DsdFragment dsdFragment;
   
   DsdFragmentCallbackImpl(final DsdFragment dsdFragment2) {
      super();
      dsdFragment = dsdFragment2;
   }

            @Override
            public final void onLoadMore() {
               dsdFragment.loadPage();
            }

            @Override
            public final void onUpdateRefreshTime() {
               dsdFragment.listView.setRefreshTime(DateFormatter.format(dsdFragment.lastRefreshDate));
            }

            @Override
            public final void onRefresh(final boolean refreshFromHeader) {
               // Only a pull from the header clears the search box; other refreshes keep the
               // current search text.
               if (refreshFromHeader) {
                  dsdFragment.searchEditText.setText("");
               }
               // Reset before loadPage so the refresh starts again from the first page.
               dsdFragment.pageIndex = 1;
               dsdFragment.loadPage();
            }
}
