/*
 * Opens a product's link URL in WebViewActivity_, titled with the dsd_tab_my_items string. It logs
 * the URL through Logger.logError first and applies the push-left transition.
 */
package com.peldara.dt.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.peldara.shop.R;
import com.peldara.shop.WebViewActivity_;
import com.peldara.dt.util.Logger;

final class ItemLinkClickListener implements OnClickListener {

	private final String url;

	final DsdProductAdapter holder;

	ItemLinkClickListener(final DsdProductAdapter holder, final String url) {
		this.holder = holder;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setClass(holder.fragment.activity, WebViewActivity_.class);
		// The URL is logged at error level on every click, whatever its value.
		Logger.logError("===========linkurl========", url);
		intent.putExtra("url", url);
		intent.putExtra("title", holder.fragment.activity.getString(R.string.dsd_tab_my_items));
		holder.fragment.activity.startActivity(intent);
		holder.fragment.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
