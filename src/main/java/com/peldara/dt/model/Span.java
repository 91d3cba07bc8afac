/*
 * Holds a start and end fixed at construction and a cursor that is set separately.
 */
package com.peldara.dt.model;

public final class Span {

	private int start;
	/**
	 * Stays 0 until setCursor is called, because the constructor leaves it unset.
	 */
	private int cursor;
	private int end;

	public Span(int start, int end) {
		this.start = start;
		this.end = end;
	}

	public final int getStart() {
		return start;
	}

	public final void setCursor(int cursor) {
		this.cursor = cursor;
	}

	public final int getEnd() {
		return end;
	}

	public final int getCursor() {
		return cursor;
	}

}
