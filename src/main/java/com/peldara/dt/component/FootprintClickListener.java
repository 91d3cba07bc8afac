/*
 * Handles the footprint popup's btnCleanBro button. It starts MyBcActivity_ from the popup's
 * activity with a "type" extra of "zuji" and a left-push transition, then dismisses the popup.
 */
package com.peldara.dt.component;

import android.content.Intent;
import android.view.View;

import com.peldara.shop.MyBcActivity_;
import com.peldara.shop.R;

final class FootprintClickListener implements View.OnClickListener {
	final FootprintPopupWindow popup;

	FootprintClickListener(FootprintPopupWindow popup) {
		this.popup = popup;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setClass(popup.activity, MyBcActivity_.class);
		intent.putExtra("type", "zuji");
		popup.activity.startActivity(intent);
		// Called right after startActivity so the left-push animation applies to this launch.
		popup.activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
		popup.dismiss();
	}
};
