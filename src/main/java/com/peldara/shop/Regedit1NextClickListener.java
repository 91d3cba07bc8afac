/*
 * Each click calls submitMobile() on the Regedit1Activity_ given at construction; the clicked view
 * is never read.
 */
package com.peldara.shop;

import android.view.View;

/**
 * Submits the mobile number entered on Regedit1Activity_.
 */
final class Regedit1NextClickListener implements View.OnClickListener {

	final Regedit1Activity_ activity;

	Regedit1NextClickListener(Regedit1Activity_ activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.submitMobile();
	}
}
