/*
 * Scroll listener that calls updateStickyHeader() on the fragment for every onScroll event,
 * whatever the item positions are. Scroll-state changes are ignored entirely.
 */
package com.peldara.dt.fragment;

import android.widget.AbsListView;

final class DsdScrollListener implements AbsListView.OnScrollListener {
   /**
    * DsdFragment
    */
   final DsdFragment dsdFragment;
   
   DsdScrollListener(final DsdFragment debsdFragment) {
      super();
      dsdFragment = debsdFragment;
   }

   @Override
   public final void onScrollStateChanged(final AbsListView view, final int scrollState) {
   }

   @Override
   public final void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
              dsdFragment.updateStickyHeader();
           }
}
