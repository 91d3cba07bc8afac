/*
 * Click handler that calls openMyTab on the income-list activity; the clicked view is ignored, so
 * any attached view behaves the same.
 */
package com.peldara.shop;

import android.view.View;

final class MyIncomeListRefreshClickListener implements View.OnClickListener {
	final MyIncomeListActivity_ activity;

	MyIncomeListRefreshClickListener(MyIncomeListActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.openMyTab();
	}
}
