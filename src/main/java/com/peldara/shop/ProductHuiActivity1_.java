/*
 * Binds the product list screen's views once its layout is set, and wires its back button.
 * onCreate routes view-changed listener registration to this instance's injector while the parent
 * onCreate runs, restores the previous notifier and then sets the layout. Each setContentView
 * variant notifies the injector, and the resulting onViewChanged looks up the empty view, the back
 * button and the list, then calls initListView.
 */
package com.peldara.shop;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.os.Build;

import com.peldara.dt.view.XListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductHuiActivity1_
    extends ProductHuiActivity1
    implements 
        HasViews, 
        OnViewChangedListener
{


    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swapping in this injector lets listeners registered during the parent onCreate attach to
        // this screen. Restoring it afterwards leaves the shared notifier as it was.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Setting the layout here triggers onViewChanged through the overridden setContentView
        // below.
        setContentView(R.layout.activity_first_list);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view2) {
        super.setContentView(view2);
        injector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Before ECLAIR the platform does not call onBackPressed itself, so a first, non-repeated
        // back press is routed there by hand.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.emptyView = ((View) finder.findViewById(R.id.emptyView));
        this.backButton = ((ImageButton) finder.findViewById(R.id.btnBack));
        this.listView = ((XListView) finder.findViewById(R.id.type_list));
        // The click is wired only when the layout has the button; a missing button is skipped
        // rather than dereferenced.
        if (this.backButton != null) {
            this.backButton.setOnClickListener(new ProductHuiActivity1ClickListener(this));
        }
        this.initListView();
    }

    @Override
    public final View findViewById(int id) {
        return super.findViewById(id);
    }

}
