/*
 * Click handler whose only action is to call togglePriceSort() on the DsdFragment it was built
 * with.
 */
package com.peldara.dt.fragment;

import android.view.View;

final class DsdReloadClickListener implements View.OnClickListener {
   /**
    * DsdFragment
    */
   final DsdFragment dsdFragment;
   
   DsdReloadClickListener(final DsdFragment debsdFragment) {
      super();
      dsdFragment = debsdFragment;
   }

   @Override
   public final void onClick(final View v) {
                  dsdFragment.togglePriceSort();
               }
}
