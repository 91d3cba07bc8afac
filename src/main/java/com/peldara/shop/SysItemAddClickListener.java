/*
 * Click listener for one product row's add button that asks the owning activity to add that
 * product.
 */
package com.peldara.shop;

import android.view.View;

import com.peldara.dt.model2.Product;

final class SysItemAddClickListener implements View.OnClickListener {
	private final Product item;
	final SysItemIndex1Adapter adapter;

	SysItemAddClickListener(SysItemIndex1Adapter adapter, Product item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(final View v) {
		// The adapter's field named adapter holds the SysItemIndex1Activity, so the product
		// captured at binding time goes to its submitItemAction.
		adapter.adapter.submitItemAction(item);
	}
}
