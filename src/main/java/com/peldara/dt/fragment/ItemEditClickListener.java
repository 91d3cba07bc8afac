/*
 * Opens ItemEditActivity_ for a product row. The click first stores the product as the fragment's
 * selectedItem, then reads the item id, title and description back from that field into the intent
 * extras, with no transition animation.
 */
package com.peldara.dt.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.peldara.shop.ItemEditActivity_;
import com.peldara.dt.model2.Product;

final class ItemEditClickListener implements OnClickListener {

	private final Product item;

	final DsdProductAdapter holder;

	ItemEditClickListener(final DsdProductAdapter holder, final Product item) {
		this.holder = holder;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		holder.fragment.selectedItem = item;
		
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setClass(holder.fragment.activity, ItemEditActivity_.class);
		// Reading from selectedItem gives the values of item here, since that field was assigned
		// just above.
		intent.putExtra("itemid", holder.fragment.selectedItem.getItemId());
		intent.putExtra("title", holder.fragment.selectedItem.getTitle());
		intent.putExtra("description", holder.fragment.selectedItem.getDescription());
		holder.fragment.activity.startActivity(intent);
	}
}
