/*
 * Subclass that fills ItemTuiguangActivity from the intent and binds its views. onCreate reads up
 * to seven string extras into the fields, installs its notifier around super.onCreate, and sets
 * the layout. Setting the layout fires onViewChanged. onViewChanged binds eight views, attaches a
 * share click listener and a close listener, then calls populateViews. populateViews therefore
 * always sees both the extras and the bound views. setIntent reads the extras again without
 * refreshing the views.
 */
package com.peldara.shop;

import android.content.Intent;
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

public final class ItemTuiguangActivity_ extends ItemTuiguangActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Collects the listener registered in onCreate; notifyViewChanged on it calls onViewChanged with
   * this activity as the view finder.
   */
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  @Override
  public void onViewChanged(HasViews viewFinder) {
    titleView = (TextView)viewFinder.findViewById(2131230802);
    progressView = viewFinder.findViewById(2131230792);
    priceView = (TextView)viewFinder.findViewById(2131230804);
    earnView = (TextView)viewFinder.findViewById(2131230805);
    imageView = (NetworkImageView)viewFinder.findViewById(2131230801);
    sourceView = (TextView)viewFinder.findViewById(2131230803);
    gridView = (GridView)viewFinder.findViewById(2131230791);
    commissionView = (TextView)viewFinder.findViewById(2131230806);
    // This view is looked up but not stored; only its click listener is used.
    View view = viewFinder.findViewById(2131230745);
    if (view != null) {
      view.setOnClickListener(new ItemTuiguangShareClickListener(this));
    }
    if (progressView != null) {
      // Tapping the overlay runs the close listener.
      progressView.setOnClickListener(new ItemTuiguangCloseClickListener(this));
    }
    // Runs last, after every field is bound. populateViews dereferences the views without null
    // checks, so the layout must contain them all.
    populateViews();
  }

  @Override
  public final View findViewById(int id) {
    return super.findViewById(id);
  }

public void onCreate(Bundle saved) {
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Read before super.onCreate and before the layout is set, so the fields hold their extras
    // when populateViews runs.
    readIntentExtras();
    super.onCreate(saved);
    OnViewChangedNotifier.replaceNotifier(previous);
    setContentView(2130903053);
  }

  public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) &&(keyCode == KeyEvent.KEYCODE_BACK) &&(keyEvent.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, keyEvent);
  }

  private void readIntentExtras() {
    Intent intent = getIntent();
    Bundle args = intent.getExtras();
    if (args!= null) {
      // A missing key keeps the field's default "", which populateViews shows as empty text. Note
      // that the keys "imgurl", "advdesc" and "linkurl" map to imageUrl, advDesc and linkUrl.
      if (args.containsKey("price")) {
        price = args.getString("price");
      }
      if (args.containsKey("imgurl")) {
        imageUrl = args.getString("imgurl");
      }
      if (args.containsKey("advdesc")) {
        advDesc = args.getString("advdesc");
      }
      if (args.containsKey("linkurl")) {
        linkUrl = args.getString("linkurl");
      }
      if (args.containsKey("commission")) {
        commission = args.getString("commission");
      }
      if (args.containsKey("title")) {
        title = args.getString("title");
      }
      if (args.containsKey("itemid")) {
        // Read as a String here, whereas ItemEditActivity_ reads the same key as a Long.
        itemId = args.getString("itemid");
      }
    }
  }

  /**
   * Only the fields change; the views keep their earlier contents until populateViews runs again.
   */
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    readIntentExtras();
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
