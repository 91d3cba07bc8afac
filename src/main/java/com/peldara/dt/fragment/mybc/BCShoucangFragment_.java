/*
 * Binds BCShoucangFragment to its views through the AndroidAnnotations notifier. onCreate installs
 * this instance's notifier and registers the fragment only while the parent onCreate runs, then
 * restores the previous notifier. onCreateView inflates activity_bc_mylist when the parent returns
 * no view. onViewCreated then notifies the listener, so onViewChanged assigns the four view fields
 * and calls setupViews before onResume uses listView.
 */
package com.peldara.dt.fragment.mybc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.peldara.shop.R;
import com.peldara.dt.view.XListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BCShoucangFragment_ extends BCShoucangFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public final void onViewChanged(HasViews finder) {
        this.sortButton = ((RadioButton) finder.findViewById(R.id.radio5));
        this.listView = ((XListView) finder.findViewById(R.id.listProduct));
        this.emptyView = finder.findViewById(R.id.view_empty);
        this.sortGroup = ((RadioGroup) finder.findViewById(R.id.sort_option));
        setupViews();
    }

    @Override
    public final View findViewById(int id) {
        // Searches only the inflated content view and returns null until onCreateView has set it.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // BCShoucangFragment does not override onCreateView, so Fragment's default returns null
        // and this layout is inflated here.
        this.contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView == null) {
            this.contentView = inflater.inflate(R.layout.activity_bc_mylist, container, false);
        }
        return this.contentView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.annotationHelper.notifyViewChanged(this);
    }
}
