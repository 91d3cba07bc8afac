/*
 * Binds the bank list screen's views and click handlers after the layout is set: onCreate runs the
 * base onCreate, then setContentView makes the notifier call onViewChanged, which finds the list,
 * the empty view and the back button, wires the add and back clicks, and calls setupListView.
 */
package com.peldara.shop;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.os.Build;

import com.peldara.dt.view.XListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyBankListActivity_
		extends MyBankListActivity
		implements HasViews, OnViewChangedListener {


	private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

	@Override
	public final void onViewChanged(HasViews finder) {


		emptyView = finder.findViewById(0x7f080035);
		backButton = ((ImageButton) finder.findViewById(0x7f080019));
		listView = ((XListView) finder.findViewById(0x7f080034));
		// This view opens the add-card flow through openAddBank, with its real-name check.
		View view = finder.findViewById(0x7f080073);
		if (view != null) {
			view.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					((MyBankListActivity_) activity).openAddBank();
				}

			}
			);
		}
		// The back button leaves with the same slide transition as onBackPressed.
		if (backButton != null) {
			backButton.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					((MyBankListActivity_) activity).finishActivity();
				}

			}
			);
		}
		// Runs last, because setupListView needs listView bound. Its startRefresh starts the first
		// load.
		setupListView();
	}

	@Override
	public final View findViewById(int id) {
		return super.findViewById(id);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewInjector);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// super.onCreate sets activity and builds bankAdapter, both used by onViewChanged once
		// setContentView runs below.
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousHelper);
		setContentView(R.layout.bank_list_page);
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {

			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		viewInjector.notifyViewChanged(this);
	}

	@Override
	public final void setContentView(View view) {
		super.setContentView(view);
		viewInjector.notifyViewChanged(this);
	}

	@Override
	public final void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewInjector.notifyViewChanged(this);
	}

}
