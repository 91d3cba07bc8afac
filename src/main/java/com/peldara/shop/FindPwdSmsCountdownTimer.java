/*
 * Counts down 60 seconds in one-second ticks on FindPwdActivity's send-code button, showing the
 * seconds left. At the end it restores the button's label and enables it again.
 */
package com.peldara.shop;

import android.os.CountDownTimer;

final class FindPwdSmsCountdownTimer extends CountDownTimer {
	final FindPwdSmsHandler parent;
	
	FindPwdSmsCountdownTimer(FindPwdSmsHandler parent) {
		super(60000, 1000);
		this.parent = parent;
	}

	@Override
	public void onFinish() {
		parent.activity.sendCodeButton.setText("获取验证码");
		parent.activity.sendCodeButton.setEnabled(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division drops the fraction, so 59,600 ms shows as 59 seconds.
		parent.activity.sendCodeButton.setText("剩下" + millisUntilFinished / 1000 + "秒");
	}

}
