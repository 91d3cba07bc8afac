package com.peldara.dt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.peldara.dt.model2.Category;
import com.peldara.dt.model2.HotCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally scrolling menu bar. Its one child, declared in the layout, is the SlideView that
 * shows the names given here as tabs and reports the taps.
 */
public class SlideMenu extends HorizontalScrollView {

	public SlideMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
	}

	public void setCategories(List<HotCategory> categories) {
		List<String> names = new ArrayList<String>();
		for (HotCategory category : categories) {
			names.add(category.getName());
		}
		getSlideView().setNames(names);
	}

	public void setItems(List<Category> items) {
		List<String> names = new ArrayList<String>();
		for (Category item : items) {
			names.add(item.getName());
		}
		getSlideView().setNames(names);
	}

	public void setSelectedIndex(int index) {
		getSlideView().setSelectedIndex(index);
	}

	private SlideView getSlideView() {
		return (SlideView) getChildAt(0);
	}
}
