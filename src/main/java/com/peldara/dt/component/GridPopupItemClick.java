/*
 * Grid item handler for GridSelectPopup: fetches the BankItem at the tapped position from its
 * adapter, reports it and closes.
 */
package com.peldara.dt.component;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.peldara.dt.model2.BankItem;

final class GridPopupItemClick implements OnItemClickListener
{

	GridPopupItemClick(GridSelectPopup gridselectpopup)
	{
		popup = gridselectpopup;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
	{
		if (i >= 0)
		{
			BankItem bankitem = (BankItem)popup.adapter.getItem(i);
			// _none_ padding cells are ignored; with no selectListener the tap does nothing and
			// the popup stays open.
			if (bankitem != null && popup.selectListener != null && !"_none_".equals(bankitem.getId()))
			{
				popup.selectListener.onItemSelected(bankitem);
				popup.dismiss();
				return;
			}
		}
	}

	final GridSelectPopup popup;
}
