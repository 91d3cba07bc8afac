package com.peldara.dt.view;

/**
 * Told the title of the page a MyWebView has loaded.
 */
public interface TitleChangeListener {
	void onTitleChanged(String title);
}
