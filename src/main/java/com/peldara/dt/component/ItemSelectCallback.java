/*
 * One-method callback that hands over a chosen BankItem.
 */
package com.peldara.dt.component;

import com.peldara.dt.model2.BankItem;

public interface ItemSelectCallback {
	public abstract void onItemSelected(BankItem bankitem);
}
