/*
 * Receives the sort option tapped in SortPopup, never the placeholder cell.
 */
package com.peldara.dt.component;

import com.peldara.dt.model2.BankItem;

public interface SortSelectCallback
{

	public abstract void onItemSelected(BankItem bankitem);
}
