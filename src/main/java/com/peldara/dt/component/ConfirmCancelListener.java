/*
 * Receives the outcome from ConfirmPopup, which calls it after dismissing itself.
 */
package com.peldara.dt.component;

public interface ConfirmCancelListener
{

	public abstract void onConfirm();
	public abstract void onCancel();
}
