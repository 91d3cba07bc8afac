/*
 * Holds the FindPwdActivity_ it was created for and sends every click, whatever the view, to that
 * activity.
 */
package com.peldara.shop;

import android.view.View;

final class FindPwdBackClickListener implements View.OnClickListener {
	final FindPwdActivity_ activity;
	
	FindPwdBackClickListener(FindPwdActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Closes the screen with its animation.
		activity.closeWithAnimation();
	}

}
