/*
 * Click handler holding one GridSelectPopup; clicking its view dismisses the popup and reports no
 * selection.
 */
package com.peldara.dt.component;

import android.view.View;

final class GridPopupCancelClick implements android.view.View.OnClickListener
{

	GridPopupCancelClick(GridSelectPopup gridselectpopup)
	{
		popup = gridselectpopup;
	}

	@Override
	public final void onClick(View view)
	{
		popup.dismiss();
	}

	final GridSelectPopup popup;
}
