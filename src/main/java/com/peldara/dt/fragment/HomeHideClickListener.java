/*
 * Click handler that hides backToTopView and then calls accountManager.setHelpHome(). Both steps
 * run on every click.
 */
package com.peldara.dt.fragment;

import android.view.View;

/**
 * 首页隐藏提示区域的click listener
 */
final class HomeHideClickListener implements View.OnClickListener {
   /**
    * HomeFragment
    */
   final HomeFragment homeFragment;
   
   HomeHideClickListener(final HomeFragment hoHomeFragment) {
      super();
      homeFragment = hoHomeFragment;
   }

   @Override
   public final void onClick(final View v) {
      homeFragment.backToTopView.setVisibility(View.GONE);
      homeFragment.accountManager.setHelpHome();
   }
}
