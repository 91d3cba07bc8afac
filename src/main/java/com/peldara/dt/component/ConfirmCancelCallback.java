/*
 * Callback pair for a two-outcome prompt, with one method per answer.
 */
package com.peldara.dt.component;

public interface ConfirmCancelCallback 
{
	public abstract void onConfirm();
	public abstract void onCancel();
}
