/*
 * Acts on the confirm and cancel choices of a ConfirmCancelCallback prompt, using the activity's
 * selectedItem. Confirm asks the activity to join the collaboration with that product. Cancel
 * opens its link URL in WebViewActivity_ under the shopping title. When nothing is selected, both
 * choices show the same toast instead.
 */
package com.peldara.shop;

import android.content.Intent;
import android.widget.Toast;

import com.peldara.dt.component.ConfirmCancelCallback;
import com.peldara.dt.util.ToastUtil;

final class CollaborationDetailActionListener implements ConfirmCancelCallback {
	final CollaborationDetailActivity activity;
	
	CollaborationDetailActionListener(CollaborationDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		if (activity.selectedItem == null) {
			ToastUtil.makeText(activity.activity, "未选择商品~~~", Toast.LENGTH_SHORT).show();
		} else {
			activity.joinCollaboration(activity.selectedItem);
		}
	}

	@Override
	public void onCancel() {
		if (activity.selectedItem == null) {
			ToastUtil.makeText(activity.activity, "未选择商品~~~", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setClass(activity.activity, WebViewActivity_.class);
			intent.putExtra("url", activity.selectedItem.getLinkUrl());
			intent.putExtra("title", activity.getString(R.string.message_shopping));
			activity.activity.startActivity(intent);
		}
	}

}
