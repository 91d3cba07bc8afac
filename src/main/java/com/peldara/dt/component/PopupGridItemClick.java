/*
 * Grid item handler for a CategoryPopup: reads the tapped BankItem from its adapter, passes it to
 * the popup's callback and closes the popup.
 */
package com.peldara.dt.component;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.peldara.dt.model2.BankItem;

final class PopupGridItemClick implements OnItemClickListener {

	PopupGridItemClick(CategoryPopup categoryPopup) {
		popup = categoryPopup;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {
		if (i >= 0) {
			BankItem bankitem = (BankItem) popup.adapter.getItem(i);
			if (bankitem != null) {
				// Placeholder items with id _none_ are skipped, and nothing happens while no
				// callback is set.
				if (popup.callback != null && !"_none_".equals(bankitem.getId())) {
					popup.callback.onItemSelected(bankitem);
					popup.dismiss();
				}
			}
		}
	}

	final CategoryPopup popup;
}
