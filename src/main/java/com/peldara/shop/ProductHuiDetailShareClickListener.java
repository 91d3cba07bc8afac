/*
 * Each click calls togglePopup on the ProductHuiDetailActivity_ passed in when the listener was
 * built.
 */
package com.peldara.shop;

import android.view.View;

final class ProductHuiDetailShareClickListener implements View.OnClickListener {

	final ProductHuiDetailActivity_ activity;

	ProductHuiDetailShareClickListener(ProductHuiDetailActivity_ activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.togglePopup();
	}
}
