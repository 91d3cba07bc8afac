/*
 * Click listener that finishes the ProductHuiActivity1_ screen through its finishWithAnimation
 * method each time the bound view is tapped.
 */
package com.peldara.shop;

import android.view.View;

final class ProductHuiActivity1ClickListener implements View.OnClickListener {

		final ProductHuiActivity1_ activity;

		ProductHuiActivity1ClickListener(ProductHuiActivity1_ activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.finishWithAnimation();
	}
}
