/*
 * Closes the add-card screen on click by calling closeActivity on the generated activity subclass
 * it holds.
 */
package com.peldara.shop;

import android.view.View;

final class BankAddBackClickListener
  implements View.OnClickListener
{
  final BankAddActivity_ activity;

  BankAddBackClickListener(BankAddActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.closeActivity();
  }
}
