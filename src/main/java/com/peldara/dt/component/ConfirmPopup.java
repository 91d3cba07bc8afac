/*
 * Full-screen modal popup offering two outcomes from an inflated layout; the popup itself handles
 * clicks for all four wired views. Each click dismisses it first, and two of the views then
 * forward to the ConfirmCancelListener given through setListener, if one is set.
 */
package com.peldara.dt.component;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

public final class ConfirmPopup extends PopupWindow
	implements android.view.View.OnClickListener
{

	public ConfirmPopup(Activity activity)
	{
		super(activity);
		this.activity = activity;
		Object obj = LayoutInflater.from(this.activity).inflate(
				2130903097, null);
		((View) (obj)).findViewById(2131230920).setOnClickListener(this);
		Button button = (Button)((View) (obj)).findViewById(2131230930);
		Button button1 = (Button)((View) (obj)).findViewById(2131230868);
		Button button2 = (Button)((View) (obj)).findViewById(2131230931);
		button.setOnClickListener(this);
		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		setContentView(((View) (obj)));
		// -1 is MATCH_PARENT, so the window and its translucent backdrop cover the whole screen.
		setWidth(-1);
		setHeight(-1);
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		obj = new ColorDrawable(0xb0000000);
		setBackgroundDrawable(((android.graphics.drawable.Drawable) (obj)));
		setAnimationStyle(2131165249);
	}

	@Override
	public final void onClick(View view)
	{
		// Ids 2131230920 and 2131230868 only close the popup; the listener hears nothing in that
		// case.
		switch (view.getId())
		{
		case 2131230920: 
		case 2131230868: 
			dismiss();
			return;

		// The popup is already dismissed by the time onCancel or onConfirm runs.
		case 2131230930: 
			dismiss();
			if (listener != null)
			{
				listener.onCancel();
				return;
			}
			break;

		case 2131230931: 
			dismiss();
			if (listener != null)
			{
				listener.onConfirm();
				return;
			}
			break;
		}
	}

	public final void setListener(ConfirmCancelListener confirmcancellistener)
	{
		listener = confirmcancellistener;
	}

	private Activity activity;
	private ConfirmCancelListener listener;
}
