/*
 * Click handler holding one GridFilterPopup; a click on its view just dismisses that popup.
 */
package com.peldara.dt.component;

import android.view.View;

final class FilterPopupCancelClick implements android.view.View.OnClickListener
{

	FilterPopupCancelClick(GridFilterPopup gridfilterpopup)
	{
		popup = gridfilterpopup;
	}

	@Override
	public final void onClick(View view)
	{
		popup.dismiss();
	}

	final GridFilterPopup popup;
}
