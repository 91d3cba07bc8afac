/*
 * Receives the non-placeholder BankItem tapped in GridSelectPopup.
 */
package com.peldara.dt.component;

import com.peldara.dt.model2.BankItem;

public interface GridSelectCallback
{

	public abstract void onItemSelected(BankItem bankitem);
}
