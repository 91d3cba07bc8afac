/*
 * Forwards each click to MoreFragment_.openAbout; which view was clicked does not change the call.
 */
package com.peldara.dt.fragment;

import android.view.View;
import android.view.View.OnClickListener;

final class MoreSettingsClickListener implements OnClickListener {
	final MoreFragment_ fragment;

	MoreSettingsClickListener(final MoreFragment_ moreFragment) {
		this.fragment = moreFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.openAbout();
	}
}
