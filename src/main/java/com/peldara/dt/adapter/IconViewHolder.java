/*
 * Caches the icon and label views of one share row.
 */
package com.peldara.dt.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class IconViewHolder {
	ImageView icon;
	TextView label;
}
