/*
 * Subclass that fills ItemEditActivity from the intent and binds its views. onCreate reads the
 * title, itemid and description extras, then installs its notifier around super.onCreate. It then
 * sets activity_item_edit, which fires onViewChanged. onViewChanged binds the save button, the
 * title view and the back button, attaches listeners to the buttons it finds, and shows the title.
 * setIntent reads the extras again, but only the fields change.
 */
package com.peldara.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.os.Build;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItemEditActivity_
extends ItemEditActivity
implements HasViews, OnViewChangedListener
{


private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

@Override
public void onViewChanged(HasViews finder) {
// The buttons get listeners only if present, but titleView is used unconditionally below.
submitButton =(Button) finder.findViewById(R.id.btn_save_bot);
titleView =(TextView) finder.findViewById(R.id.title_tv);
backButton = (ImageButton) finder.findViewById(R.id.btn_back);
if (submitButton!= null) {
submitButton.setOnClickListener(new ItemEditSubmitClickListener(this));
}
if (backButton != null) {
backButton.setOnClickListener(new ItemEditBackClickListener(this));
}
// Not null-checked, so the layout must contain title_tv or this throws NullPointerException. The
// title is ready because the extras were read before the layout was set.
titleView.setText(title);
}

@Override
public final View findViewById(int id) {
return super.findViewById(id);
}

@Override
public void onCreate(final Bundle saved) {
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Reading the extras first makes title available by the time onViewChanged puts it into
    // titleView.
    readIntentExtras();
    super.onCreate(saved);
    OnViewChangedNotifier.replaceNotifier(previous);
    setContentView(R.layout.activity_item_edit);
}

@Override
public boolean onKeyDown(final int keyCode, final KeyEvent keyEvent) {
    if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
        onBackPressed();
    }
    return super.onKeyDown(keyCode,keyEvent);
}

private void readIntentExtras() {
    Intent intent = this.getIntent();
    Bundle args = intent.getExtras();
    if (args!= null){
    	if( args.containsKey("title") ) {
            title = args.getString("title");
        }
        if( args.containsKey("itemid") ) {
            // The extra must be stored as a Long, for example putExtra("itemid", 42L). An int
            // extra would make this cast throw ClassCastException.
            itemId = (Long) args.getSerializable("itemid");
        }
        if( args.containsKey("description") ) {
            description = args.getString("description");
        }
    }
}

/**
 * Only the fields are refreshed; titleView keeps its earlier text until the views are bound again.
 */
public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    readIntentExtras();
}

public void setContentView(final int layoutResID) {
    super.setContentView(layoutResID);
    injector.notifyViewChanged(this);
}

public void setContentView(View view, ViewGroup.LayoutParams params){
    super.setContentView(view,params);
    injector.notifyViewChanged(this);
}

public void setContentView(View view){
    super.setContentView(view);
    injector.notifyViewChanged(this);
}

}
