package com.peldara.dt.fragment;

import android.view.View;

final class DsdFragmentAddItemsClickListener implements View.OnClickListener {
   /**
    * DsdFragment_
    */
   final DsdFragment_ dsdFragment;
   
   DsdFragmentAddItemsClickListener(final DsdFragment_ debsdFragment) {
      super();
      dsdFragment = debsdFragment;
   }

   @Override
   public final void onClick(final View v) {
                  // Forwards the click to onSysItemClicked on DsdFragment_. The clicked view is
                  // ignored.
                  dsdFragment.onSysItemClicked();
            }
}
