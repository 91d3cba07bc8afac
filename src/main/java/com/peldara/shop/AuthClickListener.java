/*
 * Forwards any click on the view it is attached to into the auth activity's submitAuth step.
 */
package com.peldara.shop;

import android.view.View;

final class AuthClickListener implements View.OnClickListener {
	final AuthActivity_ activity;

	AuthClickListener(AuthActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.submitAuth();
	}
}
