/*
 * Click listener that hands every tap to the held ShopSettingActivity_ by calling
 * toggleChooserPopup.
 */
package com.peldara.shop;

import android.view.View;

final class ShopSettingChooserClickListener implements View.OnClickListener {
	final ShopSettingActivity_ activity;

	ShopSettingChooserClickListener(ShopSettingActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.toggleChooserPopup();
	}
}
