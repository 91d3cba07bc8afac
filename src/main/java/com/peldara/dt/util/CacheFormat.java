/*
 * Byte helpers for ACache's optional expiry header: find the first space, test for the header
 * shape, and copy a sub-range.
 */
package com.peldara.dt.util;

/**
 * Util for helping format cache data
 */
final class CacheFormat {
	
	/**
	 * Copies source[from, to) into a new array; if to runs past the end of the source, the tail
	 * stays zero-filled.
	 */
	static byte[] copyRange(byte[] source, int from, int to) {
		int len = to - from;
		if (len < 0)
			throw new IllegalArgumentException(String.valueOf(from) + " > " + to);
		byte[] copy = new byte[len];
		System.arraycopy(source, from, copy, 0, Math.min(source.length - from, len));
		return copy;
	}

	/**
	 * 
	 * @param data
	 * @return 数据长度大于15、下标13处为"-"且第一个空格位于下标14之后时返回true
	 */
	static boolean hasHeader(byte[] data) {
		return data != null && data.length > 15
				&& 45 == data[13]
				&& (14 < indexOfSpace(data));
	}

	/**
	 * Returns the index of the first ASCII space (32), or -1 if there is none.
	 */
	static int indexOfSpace(byte[] data) {
		for (int i = 0; i < data.length; i++) {
			byte d = data[i];
			if (32 == d)
				return i;
		}
		return -1;
	}
}
