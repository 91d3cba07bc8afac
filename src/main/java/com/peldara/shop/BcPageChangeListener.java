/*
 * Watches page changes of the MyBcActivity ViewPager. It shows zujiButton only while page 1 is
 * selected, and reloads the zujiFragment list each time that page is selected. Scroll callbacks
 * are ignored.
 */
package com.peldara.shop;

import android.support.v4.view.ViewPager;
import android.view.View;

final class BcPageChangeListener implements ViewPager.OnPageChangeListener {
    private final MyBcActivity activity;
    BcPageChangeListener(MyBcActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 1) {
            this.activity.zujiButton.setVisibility(View.VISIBLE);
            this.activity.zujiFragment.reloadList();
        } else {
            this.activity.zujiButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
