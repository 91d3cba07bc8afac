/*
 * Routes each click to showCategoryPopup on the generated index activity; the clicked view itself
 * is never inspected.
 */
package com.peldara.shop;

import android.view.View;

final class BCIndexCategoryClickListener
  implements View.OnClickListener
{
  final BCIndexActivity_ activity;

  BCIndexCategoryClickListener(BCIndexActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.showCategoryPopup();
  }
}
