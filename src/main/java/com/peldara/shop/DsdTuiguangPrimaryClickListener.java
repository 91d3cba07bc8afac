package com.peldara.shop;

import android.view.View;

/**
 * A click closes the screen with its animation.
 */
final class DsdTuiguangPrimaryClickListener implements View.OnClickListener {
	final DsdTuiguangActivity_ activity;
	
	DsdTuiguangPrimaryClickListener(DsdTuiguangActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.closeWithAnimation();
	}
}
