/*
 * Click listener that dismisses the CategoryPopup it holds; that popup attaches it to its close
 * button.
 */
package com.peldara.dt.component;

import android.view.View;

final class PopupCloseListener implements View.OnClickListener{
	final CategoryPopup popup;

	PopupCloseListener(CategoryPopup popup) {
        this.popup = popup;
    }
	
	@Override
	public final void onClick(View v) {
		popup.dismiss();
	}

}
