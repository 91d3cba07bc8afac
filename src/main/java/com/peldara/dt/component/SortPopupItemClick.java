/*
 * Grid item handler for SortPopup: reads the tapped BankItem from the adapter passed in at
 * construction, reports it to the popup's selectListener and closes the popup.
 */
package com.peldara.dt.component;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.peldara.dt.adapter.TagListAdapter;
import com.peldara.dt.model2.BankItem;

final class SortPopupItemClick implements OnItemClickListener
{

	SortPopupItemClick(SortPopup sortpopup, TagListAdapter taglistadapter)
	{
		popup = sortpopup;
		adapter = taglistadapter;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
	{
		if (i >= 0)
		{
			BankItem bankitem = (BankItem)adapter.getItem(i);
			// The _none_ padding cell is ignored, and with no listener the tap changes nothing.
			if (bankitem != null && popup.selectListener != null && !"_none_".equals(bankitem.getId()))
			{
				popup.selectListener.onItemSelected(bankitem);
				popup.dismiss();
				return;
			}
		}
	}

	final SortPopup popup;
	private final TagListAdapter adapter;
}
