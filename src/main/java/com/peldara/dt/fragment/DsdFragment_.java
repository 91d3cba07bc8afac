/*
 * Binds DsdFragment's view fields by id after the view exists, then starts the list. onCreate sets
 * layoutInflater and inputMethodManager before the parent's onCreate. onCreateView keeps the
 * returned view so findViewById can look ids up in it. onViewCreated fires the notifier, and
 * onViewChanged assigns the fields, wires the click listeners and calls initList.
 */
package com.peldara.dt.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.peldara.shop.R;
import com.peldara.dt.view.XListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DsdFragment_ extends DsdFragment implements HasViews, OnViewChangedListener {

	private View contentView;
	private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

	@Override
	public final void onViewChanged(HasViews hasViews) {
		// Runs after onCreateView has stored contentView, so these lookups find the inflated
		// views.
		searchEditText = ((TextView) hasViews.findViewById(R.id.keyword));
		emptyView = hasViews.findViewById(R.id.empty);
		errorView = hasViews.findViewById(R.id.error);
		reloadButton = ((Button) hasViews.findViewById(R.id.reloadButton));
		listView = ((XListView) hasViews.findViewById(R.id.list));
		stickyView = hasViews.findViewById(R.id.sticky_anchor);
		footerView = hasViews.findViewById(R.id.footer);

		View view2 = hasViews.findViewById(R.id.sysitem_index);
		// Optional views are null-checked, so a layout without them still binds.
		if (view2 != null) {
			view2.setOnClickListener(new DsdFragmentAddItemsClickListener(this));
		}

		if (reloadButton != null) {
			reloadButton.setOnClickListener(new DsdFragmentPickItemsClickListener(this));
		}
		// Called last because it needs listView, searchEditText and the header already bound.
		initList();
	}

	@Override
	public final View findViewById(int id) {
		if (this.contentView == null) {
			// Before onCreateView there is no view to search.
			return null;
		} else {
			return this.contentView.findViewById(id);
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Swaps in this fragment's notifier while the parent's onCreate runs, then restores the
		// previous one.
		OnViewChangedNotifier originalHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
		OnViewChangedNotifier.registerOnViewChangedListener(this);

		// These strings are the Context service names for the layout inflater and input method
		// manager.
		this.layoutInflater = ((LayoutInflater) getActivity().getSystemService("layout_inflater"));
		this.inputMethodManager = ((InputMethodManager) getActivity().getSystemService("input_method"));

		super.onCreate(savedInstanceState);

		OnViewChangedNotifier.replaceNotifier(originalHelper);
	}

	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		this.contentView = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
		if (this.contentView == null) {
			this.contentView = layoutInflater.inflate(R.layout.dsd_fragment, viewGroup, false);
		}

		return this.contentView;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Triggers onViewChanged, which binds the views and starts the list.
		this.viewHelper.notifyViewChanged(this);
	}
}
