/*
 * Wraps an int state; building one with state 1 also calls MainApplication.handleStatusFlag during
 * construction.
 */
package com.peldara.dt.model;

import com.peldara.shop.MainApplication;

public final class Status {

	private int state;

	public Status(int state) {
		this.state = state;
		if (this.state == 1) {
			MainApplication.handleStatusFlag();
		}
	}

	public final int getState() {
		return state;
	}

}
