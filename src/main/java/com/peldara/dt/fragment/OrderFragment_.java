/*
 * OrderFragment subclass that uses the parent's view or, failing that, inflates a default layout.
 * It then finds the view pager and tab indicator in that root and calls setupPager. onCreate
 * registers this fragment with a notifier, and onViewCreated fires that notifier, which calls back
 * into onViewChanged. findViewById searches only the stored root, so it returns null before
 * onCreateView has run.
 */
package com.peldara.dt.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.viewpagerindicator.TabPageIndicator;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderFragment_ extends OrderFragment implements HasViews, OnViewChangedListener {

    private View rootView4;
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public final void onViewChanged(HasViews finder) {
        viewPager = (ViewPager) finder.findViewById(2131230799);
        tabIndicator = (TabPageIndicator) finder.findViewById(2131230826);
        // setupPager runs only after both fields are assigned, so it sees the views that were
        // found.
        setupPager();
    }

    @Override
    public final View findViewById(int id) {
        return rootView4 == null ? null : rootView4.findViewById(id);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The value returned here is passed back to replaceNotifier after super.onCreate, so the call is
        // bracketed around the parent's onCreate.
        OnViewChangedNotifier temp = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        // Registration happens while annotationHelper is the current notifier, so this listener is
        // attached to that helper.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(temp);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view takes priority. Layout 2130903128 is inflated only as a fallback,
        // without attaching it to the container.
        rootView4 = super.onCreateView(inflater, container, savedInstanceState);
        if(rootView4 == null) {
            rootView4 = inflater.inflate(2130903128, container, false);
        }
        return rootView4;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the root view is stored, so the findViewById lookups in onViewChanged can resolve.
        annotationHelper.notifyViewChanged((HasViews) this);
    }

}
