/*
 * Sends every click to IncomeFragment.openAddBank, whichever view was clicked.
 */
package com.peldara.dt.fragment;

import android.view.View;
import android.view.View.OnClickListener;

final class IncomeRetryClickListener implements OnClickListener {
	final IncomeFragment fragment;

	IncomeRetryClickListener(final IncomeFragment incomeFragment) {
		this.fragment = incomeFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.openAddBank();
	}
}
