/*
 * Renders an Activity2 into a products_item row: product image, a status-driven overlay badge, and
 * space-stripped, length-capped title and commission text.
 */
package com.peldara.shop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.joanzapata.android.QuickAdapter;
import com.joanzapata.android.BaseAdapterHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.peldara.dt.model2.Activity2;

final class ProductHuiAdapter extends QuickAdapter {
	final ProductHuiActivity activity;

	ProductHuiAdapter(ProductHuiActivity activity, Context context) {
		super(context, R.layout.products_item);
		this.activity = activity;
	}

	@Override
	protected final void convert(BaseAdapterHelper viewHolder, Object itemObject) {
		Activity2 info = (Activity2) itemObject;
		// Rows whose image URL is one character or shorter skip all image work, keeping whatever
		// the reused row showed.
		if (info.getImageUrl().length() > 1 ) {
			// Status "1" means no overlay and a fully opaque image; other statuses show the
			// overlay drawable on top.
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
		// Title with spaces removed, capped at 16 characters plus "..."; null becomes empty.
		// Example: "Summer Sale Big Discount Now" strips to 24 chars and shows
		// "SummerSaleBigDis...".
		viewHolder.setText(R.id.view1, (info.getTitle() != null) && info.getTitle().replaceAll(" ", "").length() > 16 ? 
				(info.getTitle().replaceAll(" ", "").substring(0, 16)+"...") : (info.getTitle() == null ? "" : info.getTitle().replaceAll(" ", "")));
		// Commission is prefixed with a fixed label and capped at 6 characters plus "..". Example:
		// "15.50%" has exactly 6 characters and is shown whole.
		viewHolder.setText(R.id.view2, new StringBuilder("\u4f63\u91d1 ").append((info.getCommRate()) != null && info.getCommRate().replaceAll(" ", "").length()>6 ? 
				info.getCommRate().replaceAll(" ", "").substring(0, 6)+".." : (info.getCommRate() == null ? "" : info.getCommRate().replaceAll(" ", ""))).toString());
	}
}
