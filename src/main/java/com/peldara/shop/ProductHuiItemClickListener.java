/*
 * Handles a tap on a product row. The tapped Activity2 is fetched from the list's adapter by
 * position and stored in a Bundle under "info" as a Serializable. ProductHuiDetailActivity_ is
 * then started with that bundle and a fade-in/fade-out transition.
 */
package com.peldara.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.peldara.dt.model2.Activity2;

final class ProductHuiItemClickListener implements AdapterView.OnItemClickListener {
	final ProductHuiActivity activity;

	ProductHuiItemClickListener(ProductHuiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Position indexes listView's current adapter; the adapterView argument and id are not
		// used.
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
