/*
 * Binds BCZujiFragment to activity_bc_myfootprint using the AndroidAnnotations notifier. The
 * parent onCreate runs with this instance's notifier installed and the fragment registered, after
 * which the previous notifier is restored. onViewCreated then fires onViewChanged, which assigns
 * emptyView and listView and calls setupViews, so the footprint list loads once the view exists.
 */
package com.peldara.dt.fragment.mybc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldara.shop.R;
import com.peldara.dt.view.XListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BCZujiFragment_ extends BCZujiFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public final void onViewChanged(HasViews finder) {
        this.emptyView = finder.findViewById(R.id.view_empty);
        this.listView = ((XListView) finder.findViewById(R.id.listProduct));
        setupViews();
    }

    @Override
    public final View findViewById(int id) {
        // Searches only the inflated content view; before onCreateView it returns null.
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
        // The parent does not override onCreateView, so Fragment's default yields null and this
        // layout is inflated instead.
        this.contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView == null) {
            this.contentView = inflater.inflate(R.layout.activity_bc_myfootprint, container, false);
        }
        return this.contentView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.annotationHelper.notifyViewChanged(this);
    }
}
