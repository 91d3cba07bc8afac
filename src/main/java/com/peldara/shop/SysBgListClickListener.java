/*
 * Click listener that hands every tap to the held SysBgListActivity_ by calling
 * closeWithTransition.
 */
package com.peldara.shop;

import android.view.View;

final class SysBgListClickListener implements View.OnClickListener {
	final SysBgListActivity_ activity;

	SysBgListClickListener(SysBgListActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.closeWithTransition();
	}
}
