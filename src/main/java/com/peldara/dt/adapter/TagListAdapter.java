/*
 * Shows BankItem names as tag-style labels in recycled rows. Each label's selected state follows
 * its item. Every item gets a bordered background except the one whose id is "_none_".
 */
package com.peldara.dt.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldara.shop.R;
import com.peldara.dt.model2.BankItem;

import java.util.ArrayList;

public final class TagListAdapter extends BaseAdapter {

	private Activity context;
	private LayoutInflater inflater;
	private ArrayList<BankItem> items;

	public TagListAdapter(Activity c) {
		this.context = c;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		items = new ArrayList<BankItem>();
	}

	public final void clear() {
		items.clear();
	}

	/**
	 * The list is stored by reference, and clear() will then empty the caller's list.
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
		TagViewHolder holder;
		// Only a new row is inflated and tagged with its holder. A recycled row reuses the holder
		// from its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.search_tag_item, parent,
					false);
			holder = new TagViewHolder();
			holder.label = (TextView) convertView.findViewById(R.id.label);
			convertView.setTag(holder);
		} else
			holder = (TagViewHolder) convertView.getTag();

		BankItem theItem = items.get(position);
		holder.label.setSelected(theItem.isSelected());// 更新状态
		holder.label.setText(theItem.getName());
		// A "_none_" item is shown without a border. The equals call is made on the literal, so a
		// null id falls through to the bordered branch.
		if ("_none_".equals(theItem.getId())) {
			// Passing 0 removes the background. This is needed because a recycled row may still
			// carry btn_bordered.
			holder.label.setBackgroundResource(0);
		} else {
			holder.label.setBackgroundResource(R.drawable.btn_bordered);
		}
		return convertView;
	}

}
