/*
 * Forwards each click to IncomeFragment.openIncomeList; the clicked view argument is not used.
 */
package com.peldara.dt.fragment;

import android.view.View;
import android.view.View.OnClickListener;

final class IncomeQueryClickListener implements OnClickListener {
	final IncomeFragment fragment;

	IncomeQueryClickListener(final IncomeFragment incomeFragment) {
		this.fragment = incomeFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.openIncomeList();
	}
}
