/*
 * On click, hides the detail screen's bottom bar with GONE, so it also gives up its layout space,
 * then calls setHelpDsh on the activity's appSession.
 */
package com.peldara.shop;

import android.view.View;

final class ProductHuiDetailHideClickListener implements View.OnClickListener {

	final ProductHuiDetailActivity activity;

	ProductHuiDetailHideClickListener(ProductHuiDetailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.bottomBar.setVisibility(View.GONE);
		this.activity.appSession.setHelpDsh();
	}
}
