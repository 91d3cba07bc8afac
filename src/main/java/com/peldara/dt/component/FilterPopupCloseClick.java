/*
 * Attached to GridFilterPopup's closeButton view; each click dismisses the popup and reports no
 * selection.
 */
package com.peldara.dt.component;

import android.view.View;

final class FilterPopupCloseClick implements android.view.View.OnClickListener
{

	FilterPopupCloseClick(GridFilterPopup gridfilterpopup)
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
