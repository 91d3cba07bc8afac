package com.peldara.shop;

import com.peldara.dt.component.ItemSelectCallback;
import com.peldara.dt.model2.BankItem;

final class BCIndexAdvSelectListener implements ItemSelectCallback {
	final BCIndexActivity activity;

	BCIndexAdvSelectListener(BCIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(BankItem item) {
		// A null selection is ignored. The stored id, button label and list stay as they were.
		if (item != null) {
			activity.selectedAdvUid = item.getId();
			// 按钮显示所选项的文案
			activity.advButton.setText(item.getName());
			activity.itemListView.startRefresh();// 刷新列表
		}
	}

}
