/*
 * Closes the password screen on click by calling closeActivity on the generated activity subclass
 * it holds.
 */
package com.peldara.shop;

import android.view.View;

final class ChangePwdBackClickListener
  implements View.OnClickListener
{
  final ChangePwdActivity_ activity;

  ChangePwdBackClickListener(ChangePwdActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.closeActivity();
  }
}
