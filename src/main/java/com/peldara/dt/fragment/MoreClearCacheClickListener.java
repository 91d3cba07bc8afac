package com.peldara.dt.fragment;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Sends every click to fragment.confirmLogoutView(), whichever view was clicked.
 */
final class MoreClearCacheClickListener implements OnClickListener {
	final MoreFragment_ fragment;

	MoreClearCacheClickListener(final MoreFragment_ moreFragment) {
		this.fragment = moreFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.confirmLogoutView();
	}
}
