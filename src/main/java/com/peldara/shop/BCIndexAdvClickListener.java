/*
 * Routes each click to showAdvPopup on the generated index activity; the clicked view itself is
 * never inspected.
 */
package com.peldara.shop;

import android.view.View;

final class BCIndexAdvClickListener
  implements View.OnClickListener
{
  final BCIndexActivity_ activity;

  BCIndexAdvClickListener(BCIndexActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.showAdvPopup();
  }
}
