/*
 * Inflates the subclass's layout once and keeps it in rootView, so every later onCreateView
 * returns the same view. onDestroyView detaches it from its old parent so it can be attached
 * again.
 */
package com.peldara.dt.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
	protected View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
		// The layout is inflated only on the first call; later calls reuse the view with its state
		// and listeners.
		if (this.rootView == null) {
			this.rootView = inflater.inflate(getLayoutId(), container, false);
		}

		return rootView;
	}

	@Override
	public void onDestroyView() {
		if (rootView != null) {
			// A view can have only one parent, so it is removed here before a recreated container
			// adds it again.
			if (rootView.getParent() != null) {
				((ViewGroup) rootView.getParent()).removeView(rootView);
			}
		}
		super.onDestroyView();
	}

	public abstract int getLayoutId();
}
