package com.peldara.shop;

import android.view.View;

final class BCIndexPriceSortClickListener implements View.OnClickListener {
	final BCIndexActivity activity;

	BCIndexPriceSortClickListener(final BCIndexActivity activity) {
		this.activity = activity;
	}

	public void onClick(View arg0) {
		// Toggles the price order. Ascending becomes descending, and descending or any non-price
		// sort becomes ascending. The label arrow follows the order.
		if (!activity.sortType.equals("pricedesc")) {
			if (activity.sortType.equals("priceasc")) {
				activity.sortType = "pricedesc";
				activity.filterRadio.setText("价格↓");
			} else {
				activity.sortType = "priceasc";
				activity.filterRadio.setText("价格↑");
			}
		} else {
			activity.sortType = "priceasc";
			activity.filterRadio.setText("价格↑");
		}
		activity.searchFlag = "2";
		activity.itemListView.startRefresh();
	}

}
