/*
 * Full-screen modal popup with one action. The popup handles clicks on three views, and each of
 * them dismisses it. Only the action view then calls the SingleActionCallback set through
 * setListener.
 */
package com.peldara.dt.component;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

public final class SingleActionPopup extends PopupWindow
	implements android.view.View.OnClickListener
{

	public SingleActionPopup(Activity activity)
	{
		super(activity);
		this.activity = activity;
		Object obj = LayoutInflater.from(this.activity).inflate(
				2130903099, null);
		((View) (obj)).findViewById(2131230920).setOnClickListener(this);
		Button button = (Button)((View) (obj)).findViewById(2131230932);
		Button button1 = (Button)((View) (obj)).findViewById(2131230868);
		button.setOnClickListener(this);
		button1.setOnClickListener(this);
		setContentView(((View) (obj)));
		// -1 is MATCH_PARENT, so the backdrop covers the whole screen.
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
		// Ids 2131230920 and 2131230868 close without notifying anyone; 2131230932 dismisses
		// first, then calls onConfirm if a listener is set.
		switch (view.getId())
		{
		case 2131230920: 
		case 2131230868: 
			dismiss();
			return;

		case 2131230932: 
			dismiss();
			if (listener != null)
			{
				listener.onConfirm();
				return;
			}
			break;
		}
	}

	/**
	 * May be called before or after showing, because onClick reads the field at click time.
	 */
	public final void setListener(SingleActionCallback singleactioncallback)
	{
		listener = singleactioncallback;
	}

	private Activity activity;
	private SingleActionCallback listener;
}
