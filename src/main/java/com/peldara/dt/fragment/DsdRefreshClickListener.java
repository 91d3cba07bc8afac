/*
 * Click handler whose only action is to call selectDefaultSort() on the DsdFragment it was built
 * with.
 */
package com.peldara.dt.fragment;

import android.view.View;

final class DsdRefreshClickListener implements View.OnClickListener {
   /**
    * DsdFragment
    */
   final DsdFragment dsdFragment;
   
   DsdRefreshClickListener(final DsdFragment debsdFragment) {
      super();
      dsdFragment = debsdFragment;
   }

   @Override
   public final void onClick(final View v) {
                  dsdFragment.selectDefaultSort();
               }
}
