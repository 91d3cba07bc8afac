/*
 * Asks for confirmation before deleting a product from a DsdProductAdapter row. The click stores
 * the row's product as the fragment's selectedItem, then shows a yes/no dialog whose result goes
 * to the fragment's self reference under request code 200.
 */
package com.peldara.dt.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.peldara.dt.model2.Product;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

final class ItemDeleteClickListener implements OnClickListener {

	private final Product item;

	final DsdProductAdapter holder;

	ItemDeleteClickListener(final DsdProductAdapter holder, final Product item) {
		this.holder = holder;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		holder.fragment.selectedItem = item;
		
		SimpleDialogFragment
		.createBuilder(holder.fragment.activity, holder.fragment.getChildFragmentManager()).setTitle("提示")
		.setMessage((CharSequence) "确定删除此商品吗？").setPositiveButtonText(com.peldara.shop.R.string.btn_positive_yes).setNegativeButtonText(com.peldara.shop.R.string.btn_positive_no)
		.setTargetFragment(holder.fragment.self, 200).show();
	}
}
