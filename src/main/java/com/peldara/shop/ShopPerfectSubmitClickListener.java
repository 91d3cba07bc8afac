/*
 * Click listener for the save button that hands each tap to the held ShopPerfectActivity_ by
 * calling its submitShopInfo method.
 */
package com.peldara.shop;

import android.view.View;

/**
 * Listener for the save button
 * 
 */
final class ShopPerfectSubmitClickListener implements View.OnClickListener {
	final ShopPerfectActivity_ activity;

	ShopPerfectSubmitClickListener(ShopPerfectActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.submitShopInfo();
	}
}
