/*
 * Extends HomeFragment to wire views and services around the base lifecycle. It sets the input
 * method manager before the base onCreate and keeps its own root view for findViewById. Once the
 * view exists, it binds the back-to-top and title-bar views plus two click listeners, and it
 * routes refresh through a main-looper handler.
 */
package com.peldara.dt.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.peldara.shop.R;

public final class HomeFragment_ extends HomeFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
	/**
	 * Root view returned by onCreateView; findViewById returns null until it is set.
	 */
	private View rootView2;
	private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	// lets the posted runnable run the base refresh
	void superRefresh() {
		super.refresh();
	}

	@Override
	public final void onViewChanged(org.androidannotations.api.view.HasViews paramViewFinder) {
		// Reached from onViewCreated through the notifier; an id missing from the layout leaves
		// its field null or its button without a listener.
		this.backToTopView = paramViewFinder.findViewById(R.id.back_top_btn);
		this.titleBarView = paramViewFinder.findViewById(R.id.title_bar);

		View localView = paramViewFinder.findViewById(R.id.title_left_btn);
		if (localView != null) {
			localView.setOnClickListener(new BindClickListener(this));
		}
		localView = paramViewFinder.findViewById(R.id.home_reload);
		if (localView != null) {
			localView.setOnClickListener(new RetryClickListener(this));
		}
	}

	@Override
	public final void refresh() {
		// Posts a HomeInitRunnable to the main looper instead of calling the base refresh
		// directly, so callers on any thread can use it.
		this.mainHandler.post(new HomeInitRunnable(this));
	}

	@Override
	public final View findViewById(int paramInt) {
		if (this.rootView2 == null) {
			return null;
		}
		return this.rootView2.findViewById(paramInt);
	}

	@Override
	public final void onCreate(Bundle paramBundle) {
		// The notifier is swapped in around super.onCreate and restored afterwards, so this
		// fragment registers with its own viewHelper.
		org.androidannotations.api.view.OnViewChangedNotifier localActivityAnnotationHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.viewHelper);
		org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
		// "input_method" is the platform's input method service name; it must be set before
		// super.onCreate runs.
		this.inputMethodManager = ((InputMethodManager) getActivity().getSystemService("input_method"));
		super.onCreate(paramBundle);
		org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(localActivityAnnotationHelper);
	}

	@Override
	public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
		// Falls back to inflating main_home_scroll if the base returns null.
		this.rootView2 = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
		if (this.rootView2 == null) {
			this.rootView2 = paramLayoutInflater.inflate(R.layout.main_home_scroll, paramViewGroup, false);
		}
		return this.rootView2;
	}

	@Override
	public final void onViewCreated(View paramView, Bundle paramBundle) {
		super.onViewCreated(paramView, paramBundle);
		// Runs after super.onViewCreated, so onViewChanged finds views in the created root.
		this.viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
	}
}
