package com.peldara.shop;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps tabs in a list of its own: it neither puts the indicators in the TabWidget
 * nor selects the first tab, so the main tabs would show no fragment. These two shadows, with no method of their
 * own, let the framework's TabHost and TabSpec run (registered in robolectric.properties).
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}
}
