/*
 * Binds each system background URL into a R.layout.view_system_bg_item row. It shows the URL's
 * thumbnail and marks the row whose URL equals the current user's bgUrl.
 */
package com.peldara.shop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.joanzapata.android.QuickAdapter;
import com.joanzapata.android.BaseAdapterHelper;
import com.peldara.dt.view.NetworkImageView;

final class SysBgListAdapter extends QuickAdapter {
	final SysBgListActivity activity;

	SysBgListAdapter(SysBgListActivity activity, Context context) {
		super(context, R.layout.view_system_bg_item);
		this.activity = activity;
	}

	/**
	 * 设置数据
	 */
	@Override
	protected final void convert(final BaseAdapterHelper helper, final Object item) {
		// Items must be Strings, so any other type added to the adapter fails here with a
		// ClassCastException.
		final String bgUrl = (String)item;

		// background thumbnail
		final NetworkImageView thumbView = (NetworkImageView) helper.getView(R.id.bgthumb);
		thumbView.displayImage2(bgUrl, 2);

		// selected indicator
		final ImageView indicateIcon = (ImageView) helper.getView(R.id.iv_selected_indicate);
		// Rows are recycled, so both branches are needed to reset the indicator. Visibility is
		// changed only when it differs from the wanted state. A null current bgUrl simply matches
		// no row.
		if(bgUrl.equals(MainApplication.getInstance().getUserInfo().getBgUrl())) {
			if(indicateIcon.getVisibility() != View.VISIBLE) indicateIcon.setVisibility(View.VISIBLE);
		}
		else if(indicateIcon.getVisibility() != View.GONE) indicateIcon.setVisibility(View.GONE);
	}
}
