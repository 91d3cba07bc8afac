/*
 * Grid item handler for a BankGridPopup: looks up the tapped BankItem in the popup's adapter,
 * reports it and closes the popup.
 */
package com.peldara.dt.component;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.peldara.dt.model2.BankItem;

final class CategoryItemClick implements OnItemClickListener
{

	CategoryItemClick(BankGridPopup categorypopup2)
	{
		popup = categorypopup2;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
	{
		if (i >= 0)
		{
			BankItem bankitem = (BankItem)popup.adapter.getItem(i);
			// Placeholder cells with id _none_ are ignored, and with no listener set the popup
			// stays open.
			if (bankitem != null && popup.selectListener != null && !"_none_".equals(bankitem.getId()))
			{
				popup.selectListener.onItemSelected(bankitem);
				popup.dismiss();
				return;
			}
		}
	}

	final BankGridPopup popup;
}
