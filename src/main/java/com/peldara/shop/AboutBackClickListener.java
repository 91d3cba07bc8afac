package com.peldara.shop;

import android.view.View;

/**
 * A click closes the About screen with its animation.
 */
final class AboutBackClickListener implements View.OnClickListener {
	final AboutActivity_ activity;
	
	AboutBackClickListener(AboutActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.closeWithAnimation();
	}
	
}
