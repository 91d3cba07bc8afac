/*
 * Forwards every click on the view it is attached to into the about screen's togglePopup, without
 * looking at the view.
 */
package com.peldara.shop;

import android.view.View;

final class AboutClickListener
  implements View.OnClickListener
{
  final AboutActivity_ activity;

  AboutClickListener(AboutActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.togglePopup();
  }
}
