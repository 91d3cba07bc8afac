/*
 * Supplies rows for the collaboration list. Each row is inflated from collaboration_list_item and
 * shows only its AdvItem's title.
 */
package com.peldara.shop;

import android.content.Context;

import com.joanzapata.android.QuickAdapter;
import com.joanzapata.android.BaseAdapterHelper;
import com.peldara.dt.model2.AdvItem;

final class CollaborationListAdapter extends QuickAdapter {
	final CollaborationListActivity activity;
	
	CollaborationListAdapter(CollaborationListActivity activity, Context context) {
		super(context, R.layout.collaboration_list_item);
		this.activity = activity;
	}

	@Override
	protected void convert(BaseAdapterHelper holder, Object item) {
		AdvItem advItem;
		// Every item given to the adapter must be an AdvItem. Any other type throws
		// ClassCastException when its row is drawn.
		advItem = (AdvItem) item;
		holder.setText(R.id.adv_item_title, advItem.getTitle());
	}
}
