/*
 * Opens the sort popup on BCIndexActivity_ whenever the attached view is clicked, whatever view is
 * passed.
 */
package com.peldara.shop;

import android.view.View;

final class HeaderActionClickListener implements View.OnClickListener {
	final BCIndexActivity_ activity;

	HeaderActionClickListener(BCIndexActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showSortPopup();
	}
}
