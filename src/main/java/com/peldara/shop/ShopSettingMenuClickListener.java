/*
 * Click listener that hands every tap to the held ShopSettingActivity_ by calling toggleMenuPopup.
 */
package com.peldara.shop;

import android.view.View;

final class ShopSettingMenuClickListener implements View.OnClickListener {
	final ShopSettingActivity_ activity;

	ShopSettingMenuClickListener(ShopSettingActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.toggleMenuPopup();
	}
}
