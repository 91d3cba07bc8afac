/*
 * Calls showBankPopup on the generated add-card activity whenever the attached view is clicked.
 */
package com.peldara.shop;

import android.view.View;

final class BankPopupClickListener
  implements View.OnClickListener
{
  final BankAddActivity_ activity;

  BankPopupClickListener(BankAddActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.showBankPopup();
  }
}
