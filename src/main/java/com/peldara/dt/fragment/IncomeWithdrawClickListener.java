/*
 * Forwards each click to IncomeFragment.withdraw; the clicked view argument is not used.
 */
package com.peldara.dt.fragment;

import android.view.View;
import android.view.View.OnClickListener;

final class IncomeWithdrawClickListener implements OnClickListener {
	final IncomeFragment fragment;

	IncomeWithdrawClickListener(final IncomeFragment incomeFragment) {
		this.fragment = incomeFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.withdraw();
	}
}
