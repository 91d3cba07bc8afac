/*
 * Click listener that dismisses the CategoryPopup it holds; that popup attaches it to its top
 * area.
 */
package com.peldara.dt.component;

import android.view.View;

final class PopupDismissListener implements View.OnClickListener{
	final CategoryPopup popup;

	PopupDismissListener(CategoryPopup popup) {
        this.popup = popup;
    }
	
	@Override
	public final void onClick(View v) {
		popup.dismiss();
	}

}
