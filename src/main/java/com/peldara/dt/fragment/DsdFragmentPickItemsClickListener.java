package com.peldara.dt.fragment;

import android.view.View;

final class DsdFragmentPickItemsClickListener implements View.OnClickListener {
   /**
    * DsdFragment_
    */
   final DsdFragment_ dsdFragment;
   
   DsdFragmentPickItemsClickListener(final DsdFragment_ debsdFragment) {
      super();
      dsdFragment = debsdFragment;
   }

   @Override
   public final void onClick(final View v) {
                  // Forwards the click to openSysItemIndex on DsdFragment_. The clicked view is
                  // ignored.
                  dsdFragment.openSysItemIndex();
            }
}
