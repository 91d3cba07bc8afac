/*
 * Subclass that finds MoreFragment's views by id after its view is created, attaches click
 * listeners, then calls initialize. The notifier set up in onCreate and fired in onViewCreated
 * runs onViewChanged. onCreateView keeps the parent's view or inflates the layout id that
 * getLayoutId also returns. Eleven views are stored in fields, two more are looked up only to
 * receive listeners, and each listener is given this fragment.
 */
package com.peldara.dt.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MoreFragment_ extends MoreFragment implements HasViews, OnViewChangedListener {

    private View contentView;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onViewChanged(HasViews finder) {
        shopSettingView = finder.findViewById(2131231028);
        userNameText = ((TextView) finder.findViewById(2131231018));
        collaborationView = finder.findViewById(2131231033);
        accountInfoView = finder.findViewById(2131231032);
        aboutView = finder.findViewById(2131231021);
        changePwdView = finder.findViewById(2131231022);
        messagesView = finder.findViewById(2131231024);
        avatarView = ((CircleImageView) finder.findViewById(2131230816));
        updateBadge = finder.findViewById(2131231031);
        helpView = finder.findViewById(2131231025);
        authText = ((TextView) finder.findViewById(2131231019));
        
        // Each listener is attached only when its view exists in the layout, so a layout lacking
        // one of these ids still binds without error.
        if (accountInfoView != null) {
            accountInfoView.setOnClickListener(new MoreCheckUpdateClickListener(this));
        }
        if (changePwdView != null) {
            changePwdView.setOnClickListener(new MoreLogoutClickListener(this));
        }
        
        // logoutView and checkUpdateView are locals; only the listeners set on them outlive this
        // method.
        View logoutView = finder.findViewById(2131231023);
        if (logoutView != null) {
            logoutView.setOnClickListener(new MoreClearCacheClickListener(this));
        }
        
        if (aboutView != null) {
            aboutView.setOnClickListener(new MoreSettingsClickListener(this));
        }
        if (shopSettingView != null) {
            shopSettingView.setOnClickListener(new MoreFeedbackClickListener(this));
        }
        
        View checkUpdateView = finder.findViewById(2131231017);
        if (checkUpdateView != null) {
            checkUpdateView.setOnClickListener(new MoreAboutClickListener(this));
        }
        
        if (collaborationView != null) {
            collaborationView.setOnClickListener(new MoreShareClickListener(this));
        }
        if (messagesView != null) {
            messagesView.setOnClickListener(new MoreHelpClickListener(this));
        }
        if (helpView != null) {
            helpView.setOnClickListener(new MoreVersionClickListener(this));
        }
        
        // initialize comes last and runs on each view creation, so activity, prefs and a fresh
        // DownloadHelper exist before onResume reads them.
        initialize();
    }

    @Override
    public final View findViewById(int id) {
        // Returns null until onCreateView has produced a view.
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so only this instance's helper
        // holds the registration.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating the same layout id as getLayoutId when the parent returns no
        // view.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(2130903137, container, false);
        }
        return contentView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Notifying after super.onViewCreated makes onViewChanged, and so initialize, run once the
        // view is fully in place.
        super.onViewCreated(view, savedInstanceState);
        viewHelper.notifyViewChanged(this);
    }
}
