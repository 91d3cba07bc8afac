/*
 * Click listener that hands every tap on its view to the held AuthActivity_, which closes itself
 * with its animation.
 */
package com.peldara.shop;

import android.view.View;

final class AuthCloseClickListener implements View.OnClickListener {
	final AuthActivity_ activity;

	AuthCloseClickListener(AuthActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		activity.closeWithAnimation();
	}
}
