package com.peldara.shop;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Base of the fragment screens (main tabs, guide).
 */
public class BaseFragmentActivity extends FragmentActivity {

	/**
	 * Plain View form, so the generated subclasses meet HasViews.findViewById(int).
	 */
	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}
}
