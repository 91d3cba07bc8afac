/*
 * Subclass of PayRecordActivity that reads the notify_type extra and binds the view fields.
 * onCreate installs this instance's notifier, registers itself, loads the extra and runs the
 * parent onCreate, which builds the adapter. It then restores the earlier notifier and sets the
 * layout, and setContentView fires onViewChanged. onViewChanged assigns the views, gives the back
 * button a PayRecordClickListener and calls initList last.
 */
package com.peldara.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.os.Build;

import com.peldara.dt.view.XListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PayRecordActivity_ extends PayRecordActivity
    implements HasViews, OnViewChangedListener
{

    public PayRecordActivity_()
    {
        viewInjector = new OnViewChangedNotifier();
    }

    private void loadExtras()
    {
        Bundle bundle = getIntent().getExtras();
        // notifyType changes only when the key is present; otherwise it keeps its empty default.
        if(bundle != null && bundle.containsKey("notify_type"))
            notifyType = bundle.getString("notify_type");
    }

    @Override
    public final void onViewChanged(HasViews hasViews)
    {
        countView = (TextView)hasViews.findViewById(2131230845);
        listView = (XListView)hasViews.findViewById(2131230772);
        backButton = (ImageButton)hasViews.findViewById(2131230745);
        emptyView = hasViews.findViewById(2131230773);
        titleView = (TextView)hasViews.findViewById(2131230837);
        if(backButton != null)
            backButton.setOnClickListener(new PayRecordClickListener(this));
        // Last, because initList reads listView.
        initList();
    }

    @Override
    public final View findViewById(int id)
    {
        return super.findViewById(id);
    }

    public final void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Read before the layout is set, so notifyType is in place before the screen can be
        // closed.
        loadExtras();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(2130903064);
    }

    public final boolean onKeyDown(int i, KeyEvent keyevent)
    {
        if(SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && i == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    public final void setContentView(int i)
    {
        super.setContentView(i);
        viewInjector.notifyViewChanged(this);
    }

    public final void setContentView(View view)
    {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    public final void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewInjector.notifyViewChanged(this);
    }

    public final void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // Re-reads notify_type, so close follows the newest intent.
        loadExtras();
    }

    private final OnViewChangedNotifier viewInjector;
}
