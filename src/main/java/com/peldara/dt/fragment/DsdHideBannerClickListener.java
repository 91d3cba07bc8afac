/*
 * Click handler that hides the fragment's footerView and then calls networkHelper.setHelpDsd().
 * Both steps run on every click.
 */
package com.peldara.dt.fragment;

import android.view.View;

final class DsdHideBannerClickListener implements View.OnClickListener {
   /**
    * DsdFragment
    */
   final DsdFragment dsdFragment;
   
   DsdHideBannerClickListener(final DsdFragment debsdFragment) {
      super();
      dsdFragment = debsdFragment;
   }

   @Override
   public final void onClick(final View v) {
          dsdFragment.footerView.setVisibility(View.GONE);
          dsdFragment.networkHelper.setHelpDsd();
   }
}
