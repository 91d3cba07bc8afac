/*
 * Receives the item picked from a chooser, storing its code in the add-card screen's bankCode and
 * showing its name in holderText.
 */
package com.peldara.shop;

import com.peldara.dt.component.CategorySelectCallback;
import com.peldara.dt.model2.BankItem;

final class BankSelectionHandler
  implements CategorySelectCallback
{
  final BankAddActivity activity;

  BankSelectionHandler(BankAddActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemSelected(BankItem item)
  {
    // A null selection leaves both the stored code and the displayed name unchanged.
    if (item != null)
    {
      this.activity.bankCode = item.getCode();
      this.activity.holderText.setText(item.getName());
    }
  }
}
