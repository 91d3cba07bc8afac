/*
 * Receives the BankItem of the row tapped in ListFilterPopup.
 */
package com.peldara.dt.component;

import com.peldara.dt.model2.BankItem;

public interface ListFilterSelectCallback
{

	public abstract void onItemSelected(BankItem bankitem);
}
