/*
 * Pairs an int kind with an optional BankCard target. The card constructor fixes kind to 3, and
 * the int constructor leaves target null.
 */
package com.peldara.dt.model;

import com.peldara.dt.model2.BankCard;

public final class TrackedItem {

	private int kind;
	private BankCard target;

	public TrackedItem(int kind) {
		this.kind = kind;
	}

	public TrackedItem(BankCard card) {
		this.kind = 3;
		this.target = card;
	}

	public final int getKind() {
		return kind;
	}

	public final BankCard getTarget() {
		return target;
	}

}
