/*
 * Receives the BankItem tapped in GridFilterPopup, never a padding placeholder.
 */
package com.peldara.dt.component;

import com.peldara.dt.model2.BankItem;

public interface FilterSelectCallback
{

	public abstract void onItemSelected(BankItem bankitem);
}
