/*
 * Whitespace checks: isBlank relies on trim, and areAllNotBlank relies on Character.isWhitespace
 * and returns false for a null or empty argument list.
 */
package com.peldara.dt.util;

public abstract class Strings {

	public static boolean isBlank(String in) {
		return in == null || in.trim().length() == 0;
	}

	public static boolean areAllNotBlank(String... ss) {
		boolean ret = true;
		if (ss == null || ss.length == 0) {
			ret = false;
		} else {
			for (String s : ss) {
				boolean blank = true;
				if (s != null) {
					int len = s.length();
					if (len != 0) {
						for (int i = 0; i < len; i++) {
							if (!Character.isWhitespace(s.charAt(i))) {
								blank = false;
								break;
							}
						}
					}
				}
				// The loop keeps going after a blank is found; the result is true only if every
				// string has a non-whitespace character.
				ret &= !blank;
			}
		}
		return ret;
	}

}
