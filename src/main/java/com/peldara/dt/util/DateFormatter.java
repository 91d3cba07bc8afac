/*
 * Turns a Date into display text chosen by its age relative to now. Anything older than 31 days
 * shows the full date-time, anything older than one hour shows month-day and time, anything older
 * than one minute shows the time only, and newer dates show a fixed just-now text.
 */
package com.peldara.dt.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式化工具类
 */
public final class DateFormatter {
	
	private static final SimpleDateFormat fullFormat = 
			new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Config.locale);
	private static final SimpleDateFormat shortFormat = 
			new SimpleDateFormat("MM-dd HH:mm:ss", Config.locale);
	private static final SimpleDateFormat timeFormat = 
			new SimpleDateFormat("HH:mm:ss", Config.locale);
	private static final SimpleDateFormat periodFormat = 
			new SimpleDateFormat("a HH:mm", Config.locale);
	private static final SimpleDateFormat yesterdayFormat = 
			new SimpleDateFormat("昨天 a HH:mm", Config.locale);
	private static final SimpleDateFormat weekFormat = 
			new SimpleDateFormat("E a HH:mm", Config.locale);
	private static final SimpleDateFormat monthDayFormat = 
			new SimpleDateFormat("M月d日 a", Config.locale);
	private static final SimpleDateFormat dateFormat =
			new SimpleDateFormat("yyyy年M月d日", Config.locale);

	/**
	 * Returns null for a null date. Example: a date 2 hours ago gives a diff of 7,200,000 ms,
	 * which is above 3,600,000, so it prints as MM-dd HH:mm:ss; a future date gives a negative
	 * diff and prints the just-now text.
	 */
	public static String format(Date date) {
		if (date == null)
			return null;
		Date now = new Date();
		String ret;
		long diff = now.getTime() - date.getTime();
		// The branches for more than a year and more than a month use the same full pattern.
		if (diff > 12 * 31 * 24 * 60 * 60 * 1000L) {
			ret = fullFormat.format(date);
		} else if (diff > 31 * 24 * 60 * 60 * 1000L) {
			ret = fullFormat.format(date);
		} else if (diff > 24 * 60 * 60 * 1000L) {
			ret = shortFormat.format(date);
		} else if (diff > 60 * 60 * 1000L) {
			ret = shortFormat.format(date);
		} else if (diff > 60 * 1000L) {
			ret = timeFormat.format(date);
		} else {
			ret = "刚刚";
		}
		return ret;
	}

}
