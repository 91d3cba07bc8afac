/*
 * Each click calls finishWithAnimation on the ProductHuiDetailActivity_ passed in when the
 * listener was built.
 */
package com.peldara.shop;

import android.view.View;

final class ProductHuiDetailBackClickListener implements View.OnClickListener {

	final ProductHuiDetailActivity_ activity;

	ProductHuiDetailBackClickListener(ProductHuiDetailActivity_ activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.finishWithAnimation();
	}
}
