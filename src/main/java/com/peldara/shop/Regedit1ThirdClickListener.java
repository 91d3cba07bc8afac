package com.peldara.shop;

import android.view.View;

/**
 * Submits the mobile number entered on Regedit1Activity_.
 */
final class Regedit1ThirdClickListener implements View.OnClickListener {

	final Regedit1Activity_ activity;

	Regedit1ThirdClickListener(Regedit1Activity_ activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.submitMobile();
	}
}
