package com.peldara.shop;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the fragment screens (main tabs, guide).
 */
public class BaseFragmentActivity extends FragmentActivity {
}
