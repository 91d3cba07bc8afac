/*
 * Forwards each click to MoreFragment_.openCollaboration; which view was clicked does not change
 * the call.
 */
package com.peldara.dt.fragment;

import android.view.View;
import android.view.View.OnClickListener;

final class MoreShareClickListener implements OnClickListener {
	final MoreFragment_ fragment;

	MoreShareClickListener(final MoreFragment_ moreFragment) {
		this.fragment = moreFragment;
	}

	@Override
	public void onClick(View v) {

		fragment.openCollaboration();
	}

}
