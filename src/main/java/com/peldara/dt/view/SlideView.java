package com.peldara.dt.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of tabs, one per name, of which one is selected. The names come from the SlideMenu that
 * holds this view. Tapping a tab selects it and tells the listener its index; setSelectedIndex
 * selects without telling it, and -1 selects none.
 */
public class SlideView extends LinearLayout implements View.OnClickListener {
	private ItemClickListener listener;
	private int selectedIndex = -1;

	public SlideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	final void setNames(List<String> names) {
		removeAllViews();
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		for (String name : names) {
			TextView tab = new TextView(getContext());
			tab.setText(name);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, padding, padding, padding);
			tab.setOnClickListener(this);
			addView(tab);
		}
		setSelectedIndex(selectedIndex);
	}

	public void setSelectedIndex(int index) {
		selectedIndex = index;
		for (int i = 0; i < getChildCount(); i++) {
			TextView tab = (TextView) getChildAt(i);
			tab.setSelected(i == index);
			tab.setTextColor(i == index ? Color.RED : Color.DKGRAY);
		}
	}

	public void setOnItemSelectListener(ItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		int index = indexOfChild(v);
		setSelectedIndex(index);
		if (listener != null) {
			listener.onItemClick(index);
		}
	}
}
