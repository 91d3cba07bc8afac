package com.peldara.shop;

import android.view.View;

final class FindPwdFirstClickListener implements View.OnClickListener {
	final FindPwdActivity_ activity;
	
	FindPwdFirstClickListener(FindPwdActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Closes the screen with its animation.
		activity.closeWithAnimation();
	}

}
