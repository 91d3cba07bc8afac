/*
 * Click listener that calls close() on the held ProductHuiActivity_ instance each time the bound
 * view is clicked.
 */
package com.peldara.shop;

import android.view.View;

final class ProductHuiActivityClickListener implements View.OnClickListener {

		final ProductHuiActivity_ activity;

	ProductHuiActivityClickListener(ProductHuiActivity_ activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.close();
	}
}
