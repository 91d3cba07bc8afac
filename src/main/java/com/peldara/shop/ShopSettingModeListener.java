package com.peldara.shop;

import com.peldara.dt.component.ConfirmCancelListener;

/**
 * Picks the photo source for the first upload type
 * 
 */
final class ShopSettingModeListener implements ConfirmCancelListener {
	final ShopSettingActivity activity;

	/**
	 * Cancel does not dismiss anything here. It opens the camera instead.
	 */
	ShopSettingModeListener(ShopSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onConfirm() {
		// start media list activity to pick a photo
		activity.uploadType = 1;
		activity.fromImages();
	}

	@Override
	public final void onCancel() {
		// start camera activity to pick a photo
		activity.uploadType = 1;
		activity.fromCamera();
	}
}
