/*
 * Interface that OrderActionPopup calls when one of its two action buttons is pressed while a
 * product is set.
 */
package com.peldara.dt.component;

public interface ActionCallback {
	
	/**
	 * 主要操作事件
	 */
	void onPrimaryClick();
	
	/**
	 * 次要操作事件
	 */
	void onSecondaryClick();
}
