package com.peldara.shop;

import android.view.View;

/**
 * A click closes the About screen with its animation.
 */
final class AboutClickListener2 implements View.OnClickListener {
	final AboutActivity_ activity;
	
	AboutClickListener2(AboutActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.closeWithAnimation();
	}
	
}
