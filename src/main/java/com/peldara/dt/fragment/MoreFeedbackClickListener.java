/*
 * Forwards each click to MoreFragment_.openShopSettings; which view was clicked does not change
 * the call.
 */
package com.peldara.dt.fragment;

import android.view.View;
import android.view.View.OnClickListener;

final class MoreFeedbackClickListener implements OnClickListener {
	final MoreFragment_ fragment;

	MoreFeedbackClickListener(final MoreFragment_ moreFragment) {
		this.fragment = moreFragment;
	}

	@Override
	public void onClick(View v) {
		 fragment.openShopSettings();
	}
}
