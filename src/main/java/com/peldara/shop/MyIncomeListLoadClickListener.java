/*
 * Click handler that closes the income-list activity through its close method; which view was
 * clicked is not used.
 */
package com.peldara.shop;

import android.view.View;

final class MyIncomeListLoadClickListener implements View.OnClickListener {
	final MyIncomeListActivity_ activity;

	MyIncomeListLoadClickListener(MyIncomeListActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.close();
	}
}
