/*
 * List row handler for ListFilterPopup: takes the BankItem at the tapped position from the popup's
 * adapter, reports it and closes.
 */
package com.peldara.dt.component;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.peldara.dt.model2.BankItem;

final class ListFilterItemClick implements OnItemClickListener
{

	ListFilterItemClick(ListFilterPopup listfilterpopup)
	{
		popup = listfilterpopup;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
	{
		if (i >= 0)
		{
			BankItem bankitem = (BankItem)popup.adapter.getItem(i);
			// The _none_ check mirrors the grid handlers, and with no selectListener the tap is
			// ignored and the popup stays.
			if (bankitem != null && popup.selectListener != null && !"_none_".equals(bankitem.getId()))
			{
				popup.selectListener.onItemSelected(bankitem);
				popup.dismiss();
				return;
			}
		}
	}

	final ListFilterPopup popup;
}
