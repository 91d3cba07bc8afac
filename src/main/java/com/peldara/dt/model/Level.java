/*
 * Holds one int rank given at construction and returns it unchanged.
 */
package com.peldara.dt.model;

public final class Level {
	
	private int rank;
	
	public Level(int rank) {
		this.rank = rank;
	}
	
	public final int getRank() {
		return rank;
	}

}
