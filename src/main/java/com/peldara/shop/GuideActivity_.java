/*
 * Subclass that connects GuideActivity to its layout and intent. onCreate reads the optional
 * "from" extra and installs its notifier around super.onCreate. It then sets activity_guide, and
 * the resulting notification binds the pager and calls initPager. The pager is therefore populated
 * as soon as the layout is in place. setIntent reads the extras again, so a replacement intent
 * updates from.
 */
package com.peldara.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.os.Build;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GuideActivity_
    extends GuideActivity
    implements HasViews, OnViewChangedListener {


  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  @Override
  public void onViewChanged(HasViews finder) {
    // pager has to be bound before initPager, which calls setAdapter on it.
    pager = (ViewPager) finder.findViewById(R.id.pager);

    initPager();
  }

  @Override
  public final View findViewById(int id) {
    return super.findViewById(id);
  }

  @Override
  public void onCreate(final Bundle saved) {
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Extras are read before super.onCreate, so from is set before any base-class setup runs.
    readIntentExtras();
    super.onCreate(saved);
    OnViewChangedNotifier.replaceNotifier(previous);
    // Setting the layout fires the notifier, and through it onViewChanged and initPager.
    setContentView(R.layout.activity_guide);
  }


  @Override
  public boolean onKeyDown(final int keyCode, final KeyEvent keyEvent) {
    if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode,keyEvent);
  }

  private void readIntentExtras() {
    Intent intent = getIntent();
    Bundle args = intent.getExtras();
    // A missing bundle or key leaves from at "". A key that maps to null sets it to null, and
    // "about".equals(null) is simply false in onKeyDown.
    if (args != null && args.containsKey("from")) {
      from = args.getString("from");
    }
  }

  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    readIntentExtras();
  }

  public void setContentView(final int layoutResID) {
    super.setContentView(layoutResID);
    injector.notifyViewChanged(this);
  }

  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    injector.notifyViewChanged(this);
  }

  public void setContentView(View view) {
    super.setContentView(view);
    injector.notifyViewChanged(this);
  }

}
