/*
 * Wraps one int passed to the constructor and returns it through a getter.
 */
package com.peldara.dt.model;

public final class Code {

	private int code;

	public Code(int code) {
		this.code = code;
	}

	public final int getCode() {
		return code;
	}

}
