package com.peldara.dt.component;

import com.peldara.dt.model2.BankItem;

/**
 * Receives the item picked in BankGridPopup; its id is the source KeyValue key.
 */
public interface CategorySelectCallback 
{
	public abstract void onItemSelected(BankItem item);
}
