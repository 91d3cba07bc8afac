/*
 * Bound to GridSelectPopup's closeButton view; every click just dismisses the popup.
 */
package com.peldara.dt.component;

import android.view.View;

final class GridPopupCloseClick implements android.view.View.OnClickListener
{

	GridPopupCloseClick(GridSelectPopup gridselectpopup)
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
