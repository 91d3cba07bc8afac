/*
 * Signs request parameters. sign sorts the map by key and joins secret, each key and value pair
 * whose key and value are both non-blank, and secret again. It then returns the MD5 of that text's
 * UTF-8 bytes as uppercase hex.
 */
package com.peldara.dt.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

/**
 * 签名工具类
 */
public abstract class Md5Signer {

	private static String stackTraceToString(Throwable e) {
		String ret = "";
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		e.printStackTrace(ps);
		try {
			ret = baos.toString("utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		return ret;
	}

	/**
	 * Example: params {b=2, a=1, c=" "} with secret S hash the text Sa1b2S, because c is dropped
	 * for its blank value.
	 */
	public static String sign(Map<String, String> params, String secret) throws IOException {
		Map<String, String> treeMap = new TreeMap<String, String>();
		treeMap.putAll(params);
		Set<Entry<String, String>> entries = treeMap.entrySet();

		StringBuilder builder = new StringBuilder();
		builder.append(secret);
		for (Entry<String, String> entry : entries) {
			String key = entry.getKey();
			String value = entry.getValue();
			if (Strings.areAllNotBlank(key, value))
				builder.append(key).append(value);
		}
		builder.append(secret);
		byte[] md5 = md5(builder.toString());
		return toHex(md5);
	}

	private static String toHex(byte[] in) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < in.length; i++) {
			// Masking with 0xFF maps negative bytes to 0-255, and single-digit values get a
			// leading 0, so every byte yields exactly two characters.
			String s = Integer.toHexString(in[i] & 0xFF);
			if (s.length() == 1)
				sb.append("0");
			sb.append(s.toUpperCase());
		}
		return sb.toString();
	}

	private static byte[] md5(String in) throws IOException {
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			return messageDigest.digest(in.getBytes("UTF-8"));
		} catch (GeneralSecurityException e) {
			// When the MD5 algorithm is missing, the error is rethrown as an IOException that
			// carries the stack trace text.
			String msg = stackTraceToString(e);
			throw new IOException(msg);
		}
	}


}
