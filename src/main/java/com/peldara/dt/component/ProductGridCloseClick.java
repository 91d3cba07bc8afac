/*
 * Bound to ProductGridPopup's closeButton view; every click dismisses the popup and no selection
 * is reported.
 */
package com.peldara.dt.component;

import android.view.View;

final class ProductGridCloseClick implements android.view.View.OnClickListener
{

	ProductGridCloseClick(ProductGridPopup productgridpopup)
	{
		popup = productgridpopup;
	}

	@Override
	public final void onClick(View view)
	{
		popup.dismiss();
	}

	final ProductGridPopup popup;
}
