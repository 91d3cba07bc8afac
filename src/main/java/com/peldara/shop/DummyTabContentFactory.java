/*
 * Supplies each TabHost tab with an empty zero-size View, so the tab content itself shows nothing.
 */
package com.peldara.shop;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

final class DummyTabContentFactory implements TabHost.TabContentFactory {

    DummyTabContentFactory(Context context) {
        this.context = context;
    }

    @Override
    public final View createTabContent(String tag) {
        // A new placeholder View is made for each call.
        View v = new View(context);
        v.setMinimumWidth(0);
        v.setMinimumHeight(0);
        return v;
    }

    private Context context;
}
