/*
 * Closes the crop screen without saving when the attached view is clicked. On ECLAIR and later it
 * also applies the slide-in-right and slide-out-left transition.
 */
package com.peldara.shop;

import android.os.Build;
import android.view.View;

final class CropImageCancelClickListener implements View.OnClickListener {
	final CropImageActivity activity;
	
	CropImageCancelClickListener(CropImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.activity.finish();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
			activity.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}
	}

}
