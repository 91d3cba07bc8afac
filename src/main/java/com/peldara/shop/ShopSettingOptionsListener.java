package com.peldara.shop;

import android.content.Intent;

import com.peldara.dt.component.OptionsListener;

/**
 * Menu with three background choices. The first two set uploadType to 2, and the third leaves it
 * unchanged.
 */
final class ShopSettingOptionsListener implements OptionsListener {
	final ShopSettingActivity activity;

	ShopSettingOptionsListener(ShopSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFirstOption() {
		// start media list activity to pick a photo
		activity.uploadType = 2;
		activity.fromImages();
	}

	@Override
	public final void onSecondOption() {
		// start camera activity to pick a photo
		activity.uploadType = 2;
		activity.fromCamera();
	}

	@Override
	public final void onThirdOption() {
		// open the system background list
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setClass(activity.activity, SysBgListActivity_.class);
		activity.activity.startActivity(intent);
		activity.activity.overridePendingTransition(R.anim.anim_in_from_right, R.anim.anim_out_to_left);
	}
}
