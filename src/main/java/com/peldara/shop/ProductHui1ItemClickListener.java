/*
 * Opens the product detail screen for a tapped row. The row's Activity2 is read from the list's
 * adapter at the tapped position and put into a Bundle under "info" as a Serializable. It is then
 * passed to ProductHuiDetailActivity_, which opens with a fade transition.
 */
package com.peldara.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.peldara.dt.model2.Activity2;

final class ProductHui1ItemClickListener implements AdapterView.OnItemClickListener {
	final ProductHuiActivity1 activity;

	ProductHui1ItemClickListener(ProductHuiActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// The item is taken from listView's adapter, not from the adapter view passed in, using
		// the same position.
		Activity2 info = (Activity2) activity.listView.getAdapter().getItem(position);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setClass(activity.activity, ProductHuiDetailActivity_.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("info", info);
		intent.putExtras(bundle);
		activity.activity.startActivity(intent);
		activity.activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	}
}
