/*
 * Click handler holding one SortPopup; each click on its view just dismisses the popup.
 */
package com.peldara.dt.component;

import android.view.View;

final class SortPopupCloseClick implements android.view.View.OnClickListener
{

	SortPopupCloseClick(SortPopup sortpopup)
	{
		popup = sortpopup;
	}

	@Override
	public final void onClick(View view)
	{
		popup.dismiss();
	}

	final SortPopup popup;
}
