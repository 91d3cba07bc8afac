/*
 * Click listener for the save button that hands each tap to the held ShopSettingActivity_ through
 * submitShopInfo.
 */
package com.peldara.shop;

import android.view.View;

/**
 * Listener for the save button
 * 
 */
final class ShopSettingSubmitClickListener implements View.OnClickListener {
	final ShopSettingActivity_ activity;

	ShopSettingSubmitClickListener(ShopSettingActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.submitShopInfo();
	}
}
