package com.peldara.shop;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TabHost;

import com.peldara.dt.fragment.BaseFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Puts one fragment per tab into R.id.main_tab. A tab's fragment is created on its first selection
 * and afterwards hidden, not removed, so its state survives tab switches.
 */
public final class MainTabManager
        implements TabHost.OnTabChangeListener {

    /**
     * Constructor of <code>MainTabManager</code>.
     *
     * @param activity   The activity that hosts the tabs.
     * @param tabHost The {@link TabHost} of the <code>activity</code>.
     */
    public MainTabManager(MainTabActivity activity, TabHost tabHost) {
        this.activity = activity;
        this.tabHost = tabHost;
        this.containerId = R.id.main_tab;
        this.tabHost.setOnTabChangedListener(this);
    }

    /**
     * Add a tab.
     *
     * @param tabSpec the <code>TabSpec</code> of the tab.
     * @param fragmentClass   the {@link Class} of the fragment will be created when
     *                        this tab is first time selected.
     */
    public final void addTab(TabHost.TabSpec tabSpec, Class<?> fragmentClass) {
        // The tab's own content is a blank placeholder; the visible content is the fragment placed
        // in containerId.
        tabSpec.setContent(new DummyTabContentFactory(activity));
        String tag = tabSpec.getTag();

        TabInfo info = new TabInfo(tag, fragmentClass);
        // Check to see if we already have a fragment for this tab, probably from
        // a previously saved state. If so, deactivate it, because our initial state
        // is that a tab isn't shown.
        FragmentManager fm = activity.getSupportFragmentManager();
        // A fragment detached here loses its view, so the first selection of its tab replaces it
        // with a new instance.
        info.fragment = (BaseFragment) fm.findFragmentByTag(tag);
        if (info.fragment != null && !info.fragment.isDetached()) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.detach(info.fragment);
            ft.commit();
        }

        // Adding the same tag twice replaces the earlier TabInfo in the map.
        tabs.put(tag, info);
        tabHost.addTab(tabSpec);
    }

    /**
     * Listens to the state changes of the tab.
     */
    @Override
    public final void onTabChanged(String tabId) {
        // homeTag is set on every call, even when currentTab already matches.
        MainTabActivity.homeTag = tabId;

        // An unknown tag yields null: the current fragment is hidden and nothing is shown.
        TabInfo newTab = tabs.get(tabId);
        if (currentTab != newTab) {
            FragmentManager fm = activity.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();

            // Hide last current tab fragment.
            if (currentTab != null && currentTab.fragment != null) {
                ft.hide(currentTab.fragment);
            }

            // Show (create) new current tab fragment.
            if (newTab != null) {
                if (newTab.fragment == null) {
                    // Create the new tab fragment.
                    newTab.fragment = (BaseFragment) Fragment.instantiate(
                            activity, newTab.fragmentClass.getName(), newTab.arguments);
                    ft.add(containerId, newTab.fragment, newTab.tag);
                } else if (newTab.fragment.getView() == null) {
                    // The new tab fragment has no view; replace it with a new instance.
                    if (newTab.fragment != null) {
                        ft.remove(newTab.fragment);
                    }
                    newTab.fragment = (BaseFragment) Fragment.instantiate(
                            activity, newTab.fragmentClass.getName(), newTab.arguments);
                    ft.add(containerId, newTab.fragment, newTab.tag);
                } else {
                    // Just show the new tab fragment.
                    ft.show(newTab.fragment);
                }
            }

            currentTab = newTab;

            ft.commit();
            // Runs the transaction at once, so the new fragment is attached before this method
            // returns.
            fm.executePendingTransactions();
        }

        // This runs even when currentTab did not change.
        if (tabId != null && tabId.equals("my")) {
            MainApplication.onMyTabSelected();
        }
    }

    private final Map<String, TabInfo> tabs = new HashMap<String, TabInfo>();
    private final TabHost tabHost;
    private final MainTabActivity activity;
    private final int containerId;

    private TabInfo currentTab;
}
