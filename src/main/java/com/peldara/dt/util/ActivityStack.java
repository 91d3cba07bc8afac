/*
 * Keeps a static list of activities that callers add and remove themselves; finishAll calls finish
 * on each registered activity without clearing the list.
 */
package com.peldara.dt.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 活动堆栈，保存 activity 实例
 */
public final class ActivityStack {

	private static List<Activity> activities = new ArrayList<Activity>();

	public static void finishAll() {
		Iterator<Activity> iterator = activities.iterator();
		while (iterator.hasNext()) {
			iterator.next().finish();
		}
	}

	public static void remove(Activity activity) {
		activities.remove(activity);
	}

	public static void add(Activity activity) {
		activities.add(activity);
	}

}
