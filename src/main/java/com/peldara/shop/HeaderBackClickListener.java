/*
 * Ignores which view was clicked. It holds the activity for as long as the listener stays
 * attached.
 */
package com.peldara.shop;

import android.view.View;

/**
 * Forwards header back clicks to BCIndexActivity_.closeActivity.
 */
final class HeaderBackClickListener implements View.OnClickListener {
	final BCIndexActivity_ activity;

	HeaderBackClickListener(BCIndexActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.closeActivity();
	}
}
