/*
 * Click listener that hands every tap on its view to the held ShopPerfectActivity_, which leaves
 * the page through exitPage.
 */
package com.peldara.shop;

import android.view.View;

final class ShopPerfectExitClickListener implements View.OnClickListener {
	final ShopPerfectActivity_ activity;

	ShopPerfectExitClickListener(ShopPerfectActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.exitPage();
	}
}
