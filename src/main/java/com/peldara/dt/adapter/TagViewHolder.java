/*
 * Caches the single label view of a tag row.
 */
package com.peldara.dt.adapter;

import android.widget.TextView;

final class TagViewHolder {
	TextView label;
}
