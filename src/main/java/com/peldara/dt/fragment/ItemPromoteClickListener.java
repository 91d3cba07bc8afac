/*
 * Opens ItemTuiguangActivity_ for a product, passing the id, title, image URL, advDesc, price,
 * link URL and commission handed to the constructor. The extras therefore carry those stored
 * values, not anything read from the adapter at click time, and the push-left transition follows.
 */
package com.peldara.dt.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.peldara.shop.ItemTuiguangActivity_;
import com.peldara.shop.R;

final class ItemPromoteClickListener implements OnClickListener {

	private final Long itemId;
	private final String title;
	private final String imgUrl;
	private final String advDesc;
	private final String price;
	private final String linkUrl;
	private final String commission;

	final DsdProductAdapter holder;

	ItemPromoteClickListener(final DsdProductAdapter holder, final Long itemId, final String title, final String imgUrl, final String advDesc, final String price, final String linkUrl, final String commission) {
		this.holder = holder;
		this.itemId = itemId;
		this.title = title;
		this.imgUrl = imgUrl;
		this.advDesc = advDesc;
		this.price = price;
		this.linkUrl = linkUrl;
		this.commission = commission;
	}

	@Override
	public void onClick(View v) {      
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setClass(holder.fragment.activity, ItemTuiguangActivity_.class);
		// The id goes out as a String: 42L gives "42", and String.valueOf on a null Long yields
		// the text "null".
		intent.putExtra("itemid", String.valueOf(itemId));
		intent.putExtra("title",title);
		intent.putExtra("imgurl",imgUrl);
		intent.putExtra("advdesc",advDesc);

		intent.putExtra("price",price);
		intent.putExtra("linkurl",linkUrl);
		intent.putExtra("commission",commission);
		holder.fragment.activity.startActivity(intent);
		holder.fragment.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
