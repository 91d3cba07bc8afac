package com.peldara.dt.view;

/**
 * Told the position of the entry that was tapped.
 */
public interface ItemClickListener {
	void onItemClick(int position);
}
