/*
 * Message handler that moves HomeFragment's banner pager to bannerPosition. The contents of the
 * message are ignored.
 */
package com.peldara.dt.fragment;

import android.os.Handler;
import android.os.Message;

import com.handmark.pulltorefresh.library.HeaderGridView;

/**
 * 首页banner图切换Handler，仅在列表位于顶部时切换
 */
final class HomeBannerHandler extends Handler {
   /**
    * HomeFragment
    */
   final HomeFragment homeFragment;
   
   HomeBannerHandler(final HomeFragment hoHomeFragment) {
      super();
      homeFragment = hoHomeFragment;
   }

   @Override
      public final void handleMessage(Message msg) {
         // While bannerPager is null, messages are dropped.
         if (homeFragment.bannerPager != null) {
            // The pager moves only when the grid's first row is visible (position 0 or below);
            // when the grid is scrolled down, the banner stays put.
            if (((HeaderGridView)homeFragment.pullToRefreshGrid.getRefreshableView()).getFirstVisiblePosition() <= 0) {
               homeFragment.bannerPager.setCurrentItem(homeFragment.bannerPosition);
            }
         }
      }
}
