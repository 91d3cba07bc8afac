/*
 * Callbacks that OptionsPopupWindow invokes after dismissing itself, one per option button.
 */
package com.peldara.dt.component;

public interface OptionsListener {

	void onFirstOption();

	void onSecondOption();

	void onThirdOption();
}
