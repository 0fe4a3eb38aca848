/*
 * Countdown shown on the get-code button after an SMS code is requested. Each tick shows the
 * seconds left, and the finish restores the clickability, text and colour that PhoneCheckCallback
 * changed.
 */
package com.zalnera.androidphone.ui.login;

import android.os.CountDownTimer;

import com.zalnera.vas.gamecenter.R;

/**
 * 发送短信码计时任务
 */
class CodeCountDownTimer2 extends CountDownTimer {
	final PhoneCheckCallback callback;

	CodeCountDownTimer2(PhoneCheckCallback callback, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.callback = callback;
	}

	@Override
	public void onFinish() {
		callback.listener.activity.codeButton.setClickable(true);
        callback.listener.activity.codeButton.setText(callback.listener.activity.getString(R.string.get_code));
        callback.listener.activity.codeButton.setTextColor(callback.listener.activity.getResources().getColor(R.color.detail_blue));
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Seconds are truncated, so 59,500 ms remaining shows 59.
		callback.listener.activity.codeButton.setText(callback.listener.activity
				.getString(R.string.code_has_sent) + " ("
				+ (millisUntilFinished / 1000) + ")");
	}
}
