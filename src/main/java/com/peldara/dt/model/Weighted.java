/*
 * Holds a weight and a mode flag: mode 1 when a weight is given, and mode 2 with weight 0 for the
 * no-argument constructor.
 */
package com.peldara.dt.model;

public final class Weighted {

	private int mode;
	private float weight;

	public Weighted(float weight) {
		this.mode = 1;
		this.weight = weight;
	}

	public Weighted() {
		this.mode = 2;
	}

	public final int getMode() {
		return mode;
	}

	public final float getWeight() {
		return weight;
	}

}
