/*
 * Starts the card submission by calling submitBankCard on the generated add-card activity on each
 * click.
 */
package com.peldara.shop;

import android.view.View;

final class BankSubmitClickListener
  implements View.OnClickListener
{
  final BankAddActivity_ activity;

  BankSubmitClickListener(BankAddActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.submitBankCard();
  }
}
