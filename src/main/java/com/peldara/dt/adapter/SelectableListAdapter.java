/*
 * Lists BankItem names and marks the selected entries. It does this with the TextView selected
 * state and a right-hand icon that shows only when the item is selected.
 */
package com.peldara.dt.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldara.shop.R;
import com.peldara.dt.model2.BankItem;

import java.util.ArrayList;

public final class SelectableListAdapter extends BaseAdapter {

	private Activity context;
	private LayoutInflater inflater;
	private ArrayList<BankItem> items;

	public SelectableListAdapter(Activity c) {
		this.context = c;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		items = new ArrayList<BankItem>();
	}

	/**
	 * This clears whatever list is current, which after setItems is the caller's own list.
	 */
	public final void clear() {
		items.clear();
	}

	/**
	 * The caller's list is kept by reference, so later changes to it show through. Call
	 * notifyDataSetChanged after making them.
	 */
	public final void setItems(ArrayList<BankItem> itemArray) {
		items = itemArray;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated and its children are looked up only when there is no view to recycle.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.select_item, parent, false);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.label);
			holder.icon = (ImageView) convertView.findViewById(R.id.right_icon);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		BankItem theItem = items.get(position);
		// The selected state drives any state-based styling on the label.
		holder.title.setSelected(theItem.isSelected());
		holder.title.setText(theItem.getName());
		// Both branches are needed because rows are reused. Without the GONE branch, a recycled
		// row could keep the icon from an earlier selected item.
		if (theItem.isSelected())
			holder.icon.setVisibility(View.VISIBLE);
		else
			holder.icon.setVisibility(View.GONE);

		return convertView;
	}

}
