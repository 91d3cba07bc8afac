/*
 * Shows a full-screen popup with three option buttons plus cancel and close, and handles clicks on
 * all five itself. Every handled click dismisses the window. An option click then calls the
 * matching OptionsListener method, or nothing while no listener is set.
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

public final class OptionsPopupWindow extends PopupWindow implements
		View.OnClickListener {
	private Activity activity;
	/**
	 * Null until setListener is called; a later call replaces it.
	 */
	private OptionsListener listener;

	public OptionsPopupWindow(Activity activity) {
		super(activity);
		this.activity = activity;
		LayoutInflater inflater = LayoutInflater.from(this.activity);
		View view = inflater.inflate(R.layout.popup_options, null);
		view.findViewById(R.id.closePopup).setOnClickListener(this);
		Button btnFirst = (Button) view.findViewById(R.id.btnFirst);
		Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
		Button btnSecond = (Button) view.findViewById(R.id.btnSecond);
		Button btnThird = (Button) view.findViewById(R.id.btnThird);
		btnFirst.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		btnSecond.setOnClickListener(this);
		btnThird.setOnClickListener(this);
		this.setContentView(view);
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		// Focusable so Back goes to the popup rather than the activity.
		this.setFocusable(true);
		this.setTouchable(true);
		this.setOutsideTouchable(true);
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		this.setAnimationStyle(R.style.MyPopupAnimation);
	}

	public void setListener(OptionsListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// btnCancel and closePopup share the dismiss-only case; other ids are ignored.
		switch (v.getId()) {
		case R.id.btnCancel:
		case R.id.closePopup:
			dismiss();
			break;
		case R.id.btnFirst:
			// Because the popup is dismissed before the callback, a listener that opens another
			// window or activity does so with this popup already closed.
			dismiss();
			if (listener != null) {
				listener.onFirstOption();
			}
			break;
		case R.id.btnSecond:
			dismiss();
			if (listener != null) {
				listener.onSecondOption();
			}
			break;
		case R.id.btnThird:
			dismiss();
			if (listener != null) {
				listener.onThirdOption();
			}
			break;
		}
	}
}
