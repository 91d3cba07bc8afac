/*
 * Maps the checked sort radio button to a sortType string on BCIndexActivity, then resets the
 * filter label to 价格, sets searchFlag to "2" and restarts the list refresh. Checking sort_price
 * changes nothing here.
 */
package com.peldara.shop;

import android.widget.RadioGroup;

final class BCIndexSortCheckedChangeListener
		implements RadioGroup.OnCheckedChangeListener {
	final BCIndexActivity activity;

	BCIndexSortCheckedChangeListener(BCIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.sort_volume:
			activity.sortType = "volume";
			break;
		case R.id.sort_new:
			activity.sortType = "new";
			break;
		case R.id.sort_commrate:
			activity.sortType = "commrate";
			break;
		}
		if (checkedId != R.id.sort_price) {
			activity.filterRadio.setText("价格");
			activity.searchFlag = "2";
			activity.itemListView.startRefresh();
		}
	}
}
