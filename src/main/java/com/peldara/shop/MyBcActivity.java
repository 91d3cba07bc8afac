/*
 * Hosts two fragments in a ViewPager with a TabPageIndicator, Shoucang first and Zuji second.
 * onCreate builds the fragment list and pager adapter. setupViewPager needs both, plus the bound
 * views. When type is "zuji" it opens on the Zuji tab and shows a button that calls clearZuji.
 * clearZuji empties FootprintStore and makes the kept Zuji fragment reload. Analytics page
 * tracking is paired in onResume and onPause.
 */
package com.peldara.shop;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;
import com.peldara.dt.adapter.BcFragmentPagerAdapter;
import com.peldara.dt.fragment.mybc.BCShoucangFragment_;
import com.peldara.dt.fragment.mybc.BCZujiFragment_;
import com.peldara.dt.util.ActivityStack;
import com.peldara.dt.util.FootprintStore;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

public class MyBcActivity extends FragmentActivity {

    private MyBcActivity activity;

    private BcFragmentPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;

    BCZujiFragment_ zujiFragment;

    ViewPager viewPager;
    TabPageIndicator tabIndicator;
    Button zujiButton;

    public String type;
    private final String pageName = "MyBc";

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeActivity();
    }

    final void closeActivity() {
        activity.finish();
        // The transition is applied only from API level ECLAIR onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            activity.overridePendingTransition(R.anim.open_next, R.anim.close_last);
        }
    }

    final void clearZuji() {
        // The store is emptied before the reload, so the Zuji fragment redraws from an empty
        // store.
        FootprintStore.clear();
        zujiFragment.reloadList();
    }

    protected final void setupViewPager() {
        viewPager.setAdapter(pagerAdapter);
        // Only type "zuji" opens on the second tab and shows the clear button. Any other value,
        // including null, opens on the first tab and leaves the button as laid out.
        if ("zuji".equals(type)) {
            zujiButton.setVisibility(View.VISIBLE);
            tabIndicator.setViewPager(viewPager, 1);
        } else {
            tabIndicator.setViewPager(viewPager);
        }
        tabIndicator.setOnPageChangeListener(new BcPageChangeListener(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        // 将当前Activity加入列表
        ActivityStack.add(this);
        // Tab order is fixed: index 0 is the Shoucang fragment and index 1 the Zuji fragment,
        // which is also kept for clearZuji.
        fragments = new ArrayList<Fragment>();
        fragments.add(new BCShoucangFragment_());
        zujiFragment = new BCZujiFragment_();
        fragments.add(zujiFragment);
        pagerAdapter = new BcFragmentPagerAdapter(super.getSupportFragmentManager(), fragments);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.remove(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(activity);
    }
}
