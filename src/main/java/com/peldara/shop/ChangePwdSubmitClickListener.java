/*
 * Starts the password change by calling submitPassword on the generated activity on each click.
 */
package com.peldara.shop;

import android.view.View;

final class ChangePwdSubmitClickListener
  implements View.OnClickListener
{
  final ChangePwdActivity_ activity;

  ChangePwdSubmitClickListener(ChangePwdActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.submitPassword();
  }
}
