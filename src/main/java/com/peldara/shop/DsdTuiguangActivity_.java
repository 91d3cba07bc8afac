/*
 * Does the view binding for the share screen. onCreate swaps in its own notifier and registers
 * itself while the parent's onCreate runs, then restores the previous notifier and sets the
 * layout. Each setContentView overload then notifies, which runs onViewChanged to look up the
 * views, attach the back and tip listeners and call populateViews.
 */
package com.peldara.shop;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.os.Build;

import com.peldara.dt.view.NetworkImageView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views and listeners, then calls populateViews, each time content is set.
 */
public final class DsdTuiguangActivity_ extends DsdTuiguangActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  /**
   * Runs on every content change, so the listeners and populateViews are applied again each time;
   * a view missing from the layout comes back null, and only the back button and progress view are
   * checked before use.
   */
  @Override
  public void onViewChanged(HasViews viewFinder) {
    gridView = (GridView)viewFinder.findViewById(R.id.share_grid);
    logoView = (NetworkImageView)viewFinder.findViewById(R.id.item_image_view);
    nameView = (TextView)viewFinder.findViewById(R.id.shop_name);
    sloganView = (TextView)viewFinder.findViewById(R.id.shop_desc);
    progressView = viewFinder.findViewById(R.id.progress_view);
    View view = viewFinder.findViewById(R.id.btnBack);
    if (view != null) {
      view.setOnClickListener(new DsdTuiguangBackClickListener(this));
    }
    if (progressView != null) {
      progressView.setOnClickListener(new DsdTuiguangHideTipClickListener(this));
    }
    populateViews();
  }

  @Override
  public final View findViewById(int id) {
    return super.findViewById(id);
  }

  public void onCreate(Bundle saved) {
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(saved);
    OnViewChangedNotifier.replaceNotifier(previous);
    // Set only after the parent's onCreate, so the adapter built there exists when onViewChanged
    // calls populateViews.
    setContentView(R.layout.activity_dsd_tuiguang);
  }

  public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
    // Below API 5 (ECLAIR), a first, unrepeated BACK press is routed to onBackPressed, so the zoom
    // close applies there too; the key still goes on to super.
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) &&(keyCode == KeyEvent.KEYCODE_BACK) &&(keyEvent.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, keyEvent);
  }

  public void setContentView(int layoutResID) {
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
