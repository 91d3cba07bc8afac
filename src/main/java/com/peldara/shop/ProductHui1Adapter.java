/*
 * Fills a products_item row from an Activity2: the product image, an overlay badge that depends on
 * status, a shortened title and a shortened commission text.
 */
package com.peldara.shop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.joanzapata.android.QuickAdapter;
import com.joanzapata.android.BaseAdapterHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.peldara.dt.model2.Activity2;

final class ProductHui1Adapter extends QuickAdapter {
	final ProductHuiActivity1 activity;

	ProductHui1Adapter(ProductHuiActivity1 activity, Context context) {
		super(context, R.layout.products_item);
		this.activity = activity;
	}

	@Override
	protected final void convert(BaseAdapterHelper viewHolder, Object itemObject) {
		Activity2 info = (Activity2) itemObject;
		// Images load only for URLs longer than one character; shorter ones leave the row's image
		// views untouched.
		if (info.getImageUrl().length() > 1 ) {
			// Status "1" hides the overlay and shows the image at full opacity; any other status
			// shows the overlay drawable over the image.
			if ((info.getStatus() != null) && (info.getStatus().equals("1"))){
				ImageView image = (ImageView)viewHolder.getView(R.id.image1);
				ImageView image2 =(ImageView)viewHolder.getView(R.id.iv_down);
				image.setAlpha(1.0f);
				image2.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage(info.getImageUrl(), (ImageView)viewHolder.getView(R.id.image1));
			}else{
				viewHolder.getView(R.id.image1);
				ImageView image2 = (ImageView)viewHolder.getView(R.id.iv_down);
				image2.setImageResource(R.drawable.raw_iv_shangouwan);
				image2.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(info.getImageUrl(), (ImageView)viewHolder.getView(R.id.image1));
			}

		}
		// Spaces are stripped from the title; over 16 remaining characters are cut to 16 plus
		// "...". A null title shows empty text. Example: a 20-character title shows its first 16
		// then "...".
		viewHolder.setText(R.id.view1, (info.getTitle() != null) && info.getTitle().replaceAll(" ", "").length() > 16 ? 
				(info.getTitle().replaceAll(" ", "").substring(0, 16)+"...") : (info.getTitle() == null ? "" : info.getTitle().replaceAll(" ", "")));
		// Commission text gets a fixed prefix and the same stripping with a limit of 6: "12.345%"
		// (7 chars) becomes "12.345..".
		viewHolder.setText(R.id.view2, new StringBuilder("\u4f63\u91d1 ").append((info.getCommRate()) != null && info.getCommRate().replaceAll(" ", "").length()>6 ? 
				info.getCommRate().replaceAll(" ", "").substring(0, 6)+".." : (info.getCommRate() == null ? "" : info.getCommRate().replaceAll(" ", ""))).toString());
	}

}
