package com.peldara.dt.component;

import android.content.Intent;
import android.view.View;

import com.peldara.shop.MyBcActivity_;
import com.peldara.shop.R;

/**
 * Opens MyBcActivity_ on its favourites page, plays the slide-left transition, then closes the popup.
 */
final class FootprintFavouritesClickListener implements View.OnClickListener {
	final FootprintPopupWindow popup;

	FootprintFavouritesClickListener(FootprintPopupWindow popup) {
		this.popup = popup;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setClass(popup.activity, MyBcActivity_.class);
		popup.activity.startActivity(intent);
		popup.activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
		popup.dismiss();
	}
}
