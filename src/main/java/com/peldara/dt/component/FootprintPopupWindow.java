/*
 * Builds a full-screen translucent popup from popup_footprint and gives each of its three controls
 * a listener built with this window: btnBrowseSet gets a FootprintFavouritesClickListener,
 * btnCleanBro a FootprintClickListener and closePopup a DismissClickListener. The listeners reach
 * the host through the activity field.
 */
package com.peldara.dt.component;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.peldara.shop.R;

public final class FootprintPopupWindow extends PopupWindow {

	/**
	 * Package-visible so those listeners can start activities and transitions from the host.
	 */
	Activity activity;

	public FootprintPopupWindow(final Activity activity) {

		super(activity);

		this.activity = activity;

		LayoutInflater inflater = LayoutInflater.from(this.activity);
		// Inflated without a parent, so the FILL_PARENT width and height set below decide the
		// window size.
		View view = inflater.inflate(R.layout.popup_footprint, null);

		Button btnBrowseSet = (Button) view.findViewById(R.id.btnBrowseSet);
		btnBrowseSet.setOnClickListener(new FootprintFavouritesClickListener(this));

		Button btnCleanBro = (Button) view.findViewById(R.id.btnCleanBro);
		btnCleanBro.setOnClickListener(new FootprintClickListener(this));

		// 关闭按钮的响应处理
		view.findViewById(R.id.closePopup).setOnClickListener(
				new DismissClickListener(this));

		this.setContentView(view);
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		this.setFocusable(true);
		this.setTouchable(true);
		this.setOutsideTouchable(true);
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));

	}
}
