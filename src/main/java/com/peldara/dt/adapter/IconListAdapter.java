/*
 * Shows ShareItem entries as rows, each with a label and an icon. The rows come from
 * layout_share_item and are bound through a recycled IconViewHolder. Items are only ever appended
 * to an internal list that the adapter owns.
 */
package com.peldara.dt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldara.shop.R;
import com.peldara.dt.model2.ShareItem;

import java.util.ArrayList;
import java.util.List;

public final class IconListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<ShareItem> items;

	public IconListAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		items = new ArrayList<ShareItem>();
	}

	/**
	 * The items are appended to the existing list, not replaced. The list view only updates once
	 * notifyDataSetChanged is called.
	 */
	public void addItems(List<ShareItem> itemArray) {
		items.addAll(itemArray);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable once the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IconViewHolder holder;

		// A fresh row is inflated and its child views are looked up only once. Recycled rows reuse
		// the holder stored in their tag.
		if (convertView == null) {

			// Passing false attaches no view to the parent here; the ListView adds the row itself.
			convertView = inflater.inflate(R.layout.layout_share_item, parent,
					false);
			holder = new IconViewHolder();
			holder.label = (TextView) convertView
					.findViewById(R.id.share_plat_title);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.share_plat_icon);
			convertView.setTag(holder);
		} else {
			holder = (IconViewHolder) convertView.getTag();
		}

		// The text and the icon are set on every call, so a recycled row never shows data from its
		// previous item.
		ShareItem theItem = items.get(position);
		holder.label.setText(theItem.getTitle());
		holder.icon.setImageResource(theItem.getIconResId());
		return convertView;
	}

}
