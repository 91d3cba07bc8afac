/*
 * Produces the lowercase hexadecimal MD5 of a string. md5 hashes the string's bytes in the
 * platform default charset, and toHex turns each of the 16 digest bytes into two characters from
 * hexDigits, giving 32 characters.
 */
package com.peldara.dt.util;

import java.security.MessageDigest;

public final class Md5Util {
	private final static String[] hexDigits = { "0", "1", "2", "3", "4", "5",
		"6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

	/**
	 * 转换字节数组为16进制字串
	 * 
	 * @param b
	 *            字节数组
	 * @return 16进制字串
	 */
	private static String toHex(byte[] b) {
		StringBuffer resultSb = new StringBuffer();

		for (int i = 0; i < b.length; i++) {
			int n = b[i];
			// Bytes are signed, so -1 becomes 255, which prints as "ff".
			if (n < 0) {
				n = 256 + n;
			}
			// For example 58 gives d1 = 3 and d2 = 10, which prints as "3a".
			int d1 = n / 16;
			int d2 = n % 16;

			resultSb.append(hexDigits[d1]).append(hexDigits[d2]);
		}
		return resultSb.toString();
	}

	/**
	 * 返回小写十六进制 MD5
	 */
	public static String md5(String msg) {
		String origin = null;
		try {
			origin = new String(msg);
			MessageDigest md = MessageDigest.getInstance("MD5");
			// getBytes uses the default charset, so text outside ASCII can hash differently on
			// devices with different charsets.
			origin = toHex(md.digest(origin.getBytes()));
		} catch (Exception e) {
		}
		// On null input the copy throws and null is returned; if only the digest step fails, the
		// unhashed text is returned.
		return origin;
	}
}
