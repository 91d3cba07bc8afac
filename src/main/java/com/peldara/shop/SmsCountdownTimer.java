/*
 * Counts down 60 seconds in one-second ticks on the registration resend button, showing the
 * seconds left, then restores its label and re-enables it.
 */
package com.peldara.shop;

import android.os.CountDownTimer;

final class SmsCountdownTimer extends CountDownTimer {
	final RegeditSmsCodeHandler owner;

	SmsCountdownTimer(RegeditSmsCodeHandler owner) {
		super(60000L, 1000L);
		this.owner = owner;
	}

	public final void onTick(long millisUntilFinished) {
		// Integer division truncates; for example, 59400 ms shows 59.
		owner.activity.resendButton.setText("剩下" + millisUntilFinished / 1000L + "秒");
	}

	public final void onFinish() {
		owner.activity.resendButton.setText("获取验证码");
		owner.activity.resendButton.setEnabled(true);
	}
}
