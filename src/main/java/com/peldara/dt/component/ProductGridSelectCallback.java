/*
 * Receives the non-placeholder BankItem tapped in ProductGridPopup.
 */
package com.peldara.dt.component;

import com.peldara.dt.model2.BankItem;

public interface ProductGridSelectCallback
{

	public abstract void onItemSelected(BankItem bankitem);
}
