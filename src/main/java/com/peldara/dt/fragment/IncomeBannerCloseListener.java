package com.peldara.dt.fragment;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Hides the empty view and records the closing through prefs.setHelpIncome().
 */
final class IncomeBannerCloseListener implements OnClickListener {
	final IncomeFragment fragment;

	IncomeBannerCloseListener(final IncomeFragment incomeFragment) {
		this.fragment = incomeFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.emptyView.setVisibility(View.GONE);
		fragment.prefs.setHelpIncome();
	}
}
