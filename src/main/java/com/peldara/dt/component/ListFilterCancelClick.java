/*
 * Click handler holding one ListFilterPopup; clicking its view dismisses the popup without a
 * selection.
 */
package com.peldara.dt.component;

import android.view.View;

final class ListFilterCancelClick implements android.view.View.OnClickListener
{

	ListFilterCancelClick(ListFilterPopup listfilterpopup)
	{
		popup = listfilterpopup;
	}

	@Override
	public final void onClick(View view)
	{
		popup.dismiss();
	}

	final ListFilterPopup popup;
}
