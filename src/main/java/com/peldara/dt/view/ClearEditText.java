/*
 * EditText that shows a clear icon as its right compound drawable while the field has focus and
 * holds text, and empties the field when a touch ends on that icon. The focus and text listeners
 * decide visibility through setClearIconVisible, and onTouchEvent tests for taps only while the
 * icon is shown.
 */
package com.peldara.dt.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.peldara.shop.R;

public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {
	private Drawable clearIcon;

	// 没有使用特定格式化的构造函数会调用它
	public ClearEditText(Context context, AttributeSet attrs) {
		// Passing editTextStyle keeps the platform EditText look when no style is given.
		this(context, attrs, android.R.attr.editTextStyle);
	}

	// 当一个View在构造过程中设置了一些属性，会调用此构造函数
	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		clearIcon = getCompoundDrawables()[DRAWABLE_RIGHT];
		if (clearIcon == null)
			clearIcon = this.getResources().getDrawable(R.drawable.ic_action_clear);
		// setCompoundDrawables needs explicit bounds, so the icon is sized once here to its
		// intrinsic width and height.
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
		setClearIconVisible(false);
		// The view registers itself as its own listener. A later setOnFocusChangeListener call
		// from outside replaces it, and the icon then stops reacting to focus.
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	/*
	 * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus)
			setClearIconVisible(getText().length() > 0);
		else 
			setClearIconVisible(false);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// This runs regardless of focus, so text set in code on an unfocused field also shows the
		// icon.
		setClearIconVisible(s.length() > 0);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	private static final int DRAWABLE_LEFT = 0;
	private static final int DRAWABLE_TOP = 1;
	private static final int DRAWABLE_RIGHT = 2;
	private static final int DRAWABLE_BOTTOM = 3;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		if (getCompoundDrawables()[DRAWABLE_RIGHT] != null) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// The hit test checks only the horizontal position. Example: with width 400, right
				// padding 10 and icon width 40, only x strictly between 350 and 390 clears the
				// field.
				boolean isInnerWidth = (event.getX() > (getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth())) && (event.getX() < (getWidth() - getPaddingRight()));
				if (isInnerWidth) {
					// Clearing fires onTextChanged with length 0, which hides the icon again.
					this.setText("");
					return true;
				}
			}
		}
		return super.onTouchEvent(event);
	}
	
	/**
	 * 设置清除图标的显示与隐藏
	 */
	private void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearIcon : null;
		setCompoundDrawables(getCompoundDrawables()[DRAWABLE_LEFT], getCompoundDrawables()[DRAWABLE_TOP], right, getCompoundDrawables()[DRAWABLE_BOTTOM]);
	}
}
