/*
 * QuickAdapter that binds each ShareRecord to a row layout. A record with a positive item id shows
 * its image in the NetworkImageView and hides the round avatar. Otherwise the avatar is shown,
 * either loaded through Universal Image Loader with the activity's imageOptions or set to a fixed
 * drawable when the image source is empty. Title, share time and share target text are set on
 * every row.
 */
package com.peldara.shop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.joanzapata.android.QuickAdapter;
import com.peldara.dt.model2.ShareRecord;
import com.peldara.dt.view.NetworkImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

final class ShareRecordAdapter extends QuickAdapter {
		final ShareRecordActivity activity;

		ShareRecordAdapter(ShareRecordActivity activity, Context context) {
			super(context, 2130903156);
			this.activity = activity;
		}

	protected final void convert(com.joanzapata.android.BaseAdapterHelper helper, Object item) {
		com.joanzapata.android.BaseAdapterHelper holder = helper;
		ShareRecord record = (ShareRecord) item;
		CircleImageView avatarView = (CircleImageView) holder.getView(2131231110);
		NetworkImageView itemImageView = (NetworkImageView) holder.getView(2131231111);
		String imgSrc = record.getImgSrc();
		Long itemId = record.getItemId();
		// A null or non-positive item id counts as no item; for example, 0 takes the avatar
		// branch.
		if (itemId != null && itemId.longValue() > 0L) {
			itemImageView.displayImage2(imgSrc, 2);
			itemImageView.setVisibility(View.VISIBLE);
			avatarView.setVisibility(View.GONE);
		} else {
			// An empty or null image source uses the fixed drawable instead of a network load.
			if (TextUtils.isEmpty(imgSrc)) {
				avatarView.setImageResource(2130837780);
			} else {
				ImageLoader imageLoader = ImageLoader.getInstance();
				imageLoader.displayImage(imgSrc, avatarView, this.activity.imageOptions);
			}

			// Both views get an explicit visibility on each branch because QuickAdapter reuses row
			// views, and a reused row may have shown the other one.
			avatarView.setVisibility(View.VISIBLE);
			itemImageView.setVisibility(View.GONE);
		}

		holder.setText(2131230825, record.getTitle());
		holder.setText(2131230957, record.getShareTime());
		holder.setText(2131231113, record.getShareTo());
	}
}
