/*
 * Single confirm outcome, called by SingleActionPopup after it has dismissed.
 */
package com.peldara.dt.component;

public interface SingleActionCallback
{

	public abstract void onConfirm();
}
