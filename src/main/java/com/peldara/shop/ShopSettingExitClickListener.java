/*
 * Click listener that hands every tap to the held ShopSettingActivity_, which leaves the page
 * through exitPage.
 */
package com.peldara.shop;

import android.view.View;

final class ShopSettingExitClickListener implements View.OnClickListener {
	final ShopSettingActivity_ activity;

	ShopSettingExitClickListener(ShopSettingActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.exitPage();
	}
}
