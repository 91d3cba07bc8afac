package com.peldara.dt.util;

import android.util.Log;

public final class Logger {
	// if enabled is true, then logging is enabled
	private static boolean enabled = true;

	public static void logError(String tag, String message) {
		if (tag == null || message == null || !enabled) {
			return;
		}
		Log.e(tag, message);
	}
}
