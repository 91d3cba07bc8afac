/*
 * Shows a four-page introduction pager and decides how leaving it works. initPager registers the
 * activity in ActivityStack and fills the adapter; onDestroy removes it again. When the activity
 * was opened with from set to "about", the back key follows the default path. Otherwise, a first
 * back press shows a hint and a second press within two seconds finishes every stacked activity.
 * onResume and onPause report the start and end of the "GuidePage" page to MobclickAgent.
 */
package com.peldara.shop;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.Toast;

import com.peldara.dt.adapter.GuidePagerAdapter;
import com.peldara.dt.fragment.guide.FirstFragment;
import com.peldara.dt.fragment.guide.LastFragment;
import com.peldara.dt.fragment.guide.SecondFragment;
import com.peldara.dt.fragment.guide.ThirdFragment;
import com.peldara.dt.util.ActivityStack;
import com.peldara.dt.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Guide pager with four fragments shown in a fixed order: first, second, third, last.
 */
public class GuideActivity extends BaseFragmentActivity {

  /**
   * Set to this in onCreate and passed to the MobclickAgent pause and resume calls.
   */
  private GuideActivity currentActivity;
  private final String pageName = "GuidePage";
  private ArrayList<Fragment> fragments;
  private GuidePagerAdapter pagerAdapter;
  public ViewPager pager;
  /**
   * The pager must already be assigned when this runs, because setAdapter is called on it. Adding
   * to ActivityStack here pairs with the removal in onDestroy.
   */
  protected void initPager() {
    ActivityStack.add(this);
    fragments = new ArrayList<Fragment>();
    FirstFragment firstFragment = new FirstFragment();
    fragments.add(firstFragment);
    SecondFragment secondFragment = new SecondFragment();
    fragments.add(secondFragment);
    ThirdFragment thirdFragment = new ThirdFragment();
    fragments.add(thirdFragment);
    LastFragment lastFragment = new LastFragment();
    fragments.add(lastFragment);
    // The order of the list is the page order: first, second, third, last.
    pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager(), fragments);
    pager.setAdapter(pagerAdapter);
  }
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.currentActivity = this;
  }
  protected void onPause() {
    super.onPause();
    //友盟统计－页面手动
    MobclickAgent.onPageEnd("GuidePage");
    MobclickAgent.onPause(this.currentActivity);
  }
  protected void onResume() {
    super.onResume();
    //友盟统计－页面手动
    MobclickAgent.onPageStart("GuidePage");
    MobclickAgent.onResume(this.currentActivity);
  }

  /**
   * Filled from the intent extras; the value "about" turns off the double-press exit in onKeyDown.
   */
  public String from = "";
  @Override
  public void onBackPressed() {
    // finish comes first so the transition applies to closing; overridePendingTransition exists
    // only from ECLAIR on, hence the guard.
    finish();
    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.ECLAIR) {
      overridePendingTransition(2130968587, 2130968588);
    }
  }

  protected void onDestroy() {
    ActivityStack.remove(this);
    super.onDestroy();
  }

  /**
   * Time of the last press that showed the hint. Starting at 0 makes the first press always fall
   * outside the two-second window.
   */
  private long lastBackPressTime= 0L;
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Non-back keys, non-down events and launches from "about" fall through to the default key
    // handling.
    if (("about".equals(this.from))||(keyCode != KeyEvent.KEYCODE_BACK)||(event.getAction() != KeyEvent.ACTION_DOWN)) {
      return super.onKeyDown(keyCode, event);
    }

    final GuideActivity guideactivity = this;
    long l = System.currentTimeMillis();

    // A second back press within two seconds exits the app
    if (l - this.lastBackPressTime > 2000L) {
      // Outside the window, the hint is shown and a new window starts. For example, with last at
      // 0, a press at 10000 shows the toast and sets last to 10000. A press at 11500 (a gap of
      // 1500, which is at most 2000) goes to the else branch. A press at 12500 would instead show
      // the toast again.
      ToastUtil.makeText(guideactivity.getApplicationContext(), guideactivity.getString(2131034424), Toast.LENGTH_SHORT).show();
      this.lastBackPressTime = System.currentTimeMillis();
    } else {
      // Finishes every activity registered in ActivityStack, this one included.
      ActivityStack.finishAll();
    }
    // Both branches consume the event, so the default back handling never runs on this path.
    return true;
  }
}
