/*
 * Counts down the wait before a verification code can be requested again, showing the remaining
 * seconds on the activity and restoring the send button and phone input when time runs out.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.os.CountDownTimer;
import android.view.View;

class CodeCountDownTimer extends CountDownTimer{

	CodeCountDownTimer(RegisterStepTwoActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity=activity;
	}

	@Override
	public void onFinish() {
		activity.getCheckNumButton.setVisibility(View.VISIBLE);
		activity.countdownText.setVisibility(View.GONE);
		activity.phoneInput.setEnabled(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division drops the fraction, so 59400 ms left shows as "59S".
		String text = String.valueOf(millisUntilFinished / 1000) + "S";
		activity.countdownText.setText(text);
	}

	final RegisterStepTwoActivity activity;

}
