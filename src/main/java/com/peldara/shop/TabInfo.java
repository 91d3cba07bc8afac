/*
 * Per-tab record: the tag, the fragment class to create, and the fragment once it exists.
 */
package com.peldara.shop;

import android.os.Bundle;

import com.peldara.dt.fragment.BaseFragment;

final class TabInfo {

    TabInfo(String tag, Class<?> fragmentClass) {
        this.tag = tag;
        this.fragmentClass = fragmentClass;
        // Arguments are always null, so fragments built from this record get no argument bundle.
        this.arguments = null;
    }

    /**
     * Left null until a fragment is found or created; it is the only field that can change.
     */
    BaseFragment fragment;
    final String tag;
    final Class<?> fragmentClass;
    final Bundle arguments;
}
