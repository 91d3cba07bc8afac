/*
 * Subclass that binds IncomeFragment's list and empty views once the fragment's view exists, then
 * runs setupList. onCreate temporarily installs this instance's OnViewChangedNotifier and
 * registers itself with it. onCreateView keeps or inflates the content view, and onViewCreated
 * then fires the notifier, which calls onViewChanged.
 */
package com.peldara.dt.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldara.dt.view.XListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IncomeFragment_ extends IncomeFragment implements HasViews, OnViewChangedListener {

    private View contentView;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onViewChanged(HasViews finder) {
        // setupList needs listView and emptyView, so both are bound first.
        listView = ((XListView) finder.findViewById(2131230772));
        emptyView = finder.findViewById(2131230779);
        setupList();
    }

    @Override
    public final View findViewById(int id) {
        // Lookups return null until onCreateView has produced a view.
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaced, which is restored after
        // super.onCreate. This confines the registration to this instance's helper.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(2130903135, container, false);
        }
        return contentView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewHelper.notifyViewChanged(this);
    }
}
