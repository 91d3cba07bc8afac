/*
 * Click listener that hands every tap to the held ShopSettingActivity_ by calling openWebView.
 */
package com.peldara.shop;

import android.view.View;

final class ShopSettingWebViewClickListener implements View.OnClickListener {
	final ShopSettingActivity_ activity;

	ShopSettingWebViewClickListener(ShopSettingActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.openWebView();
	}
}
