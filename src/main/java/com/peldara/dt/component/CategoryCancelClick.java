/*
 * Click handler that closes the BankGridPopup it was built with; it does nothing else on click.
 */
package com.peldara.dt.component;

import android.view.View;

final class CategoryCancelClick implements android.view.View.OnClickListener
{

	CategoryCancelClick(BankGridPopup categorypopup2)
	{
		popup = categorypopup2;
	}

	@Override
	public final void onClick(View view)
	{
		popup.dismiss();
	}

	final BankGridPopup popup;
}
