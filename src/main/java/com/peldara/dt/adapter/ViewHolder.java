/*
 * Caches the title and icon views of one selectable row.
 */
package com.peldara.dt.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	TextView title;
	ImageView icon;
}
