/*
 * Click handler holding one ProductGridPopup; a click on its view simply dismisses that popup and
 * reports nothing.
 */
package com.peldara.dt.component;

import android.view.View;

final class ProductGridCancelClick implements android.view.View.OnClickListener
{

	ProductGridCancelClick(ProductGridPopup productgridpopup)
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
