/*
 * Handles a tap on a hot category. It switches the search mode to category and starts a list
 * refresh for that category.
 */
package com.peldara.shop;

import com.peldara.dt.model2.HotCategory;
import com.peldara.dt.view.ItemClickListener;

final class ItemSelectListener implements ItemClickListener {
	final BCIndexActivity activity;

	ItemSelectListener(BCIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int position) {
		// The value "2" selects a category search. The keyword listener uses "1" instead.
		activity.searchFlag = "2";
		HotCategory category = activity.categories.get(position);
		// The concatenation turns the category id into a String.
		activity.selectedCategoryId = category.getId() + "";
		activity.itemListView.startRefresh();
	}

}
