/*
 * Square image view whose height is forced to equal its measured width before the parent's
 * measuring runs.
 */
package com.peldara.dt.view;

import android.content.Context;
import android.util.AttributeSet;

public class ItemImageView extends NetworkImageView {
	public ItemImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public ItemImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getDefaultSize returns the spec size for EXACTLY and AT_MOST and 0 for UNSPECIFIED. For
		// example, a width spec of 300 gives a 300 by 300 view, while an unspecified width gives 0
		// by 0.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
				getDefaultSize(0, heightMeasureSpec));
		int childWidthSize = getMeasuredWidth(); // set height equal to width
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,
				MeasureSpec.EXACTLY);
		heightMeasureSpec = widthMeasureSpec;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
