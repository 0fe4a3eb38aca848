package com.zalnera.androidphone.ui.singtoknown;

import android.os.CountDownTimer;

/**
 * Shows a countdown on uploadVideoView. At the end it either relabels the view or opens the fame
 * room, depending on activity.finished.
 */
class RegisterCountDownTimer extends CountDownTimer {

	final RegisterFinishActivity activity;

	private final String format;

	RegisterCountDownTimer(RegisterFinishActivity activity,
			long millisInFuture, long countDownInterval, String format) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
		this.format = format;
	}

	/**
	 * Callback fired when the time is up.
	 */
	@Override
	public void onFinish() {
		if (activity.finished) {
			activity.uploadVideoView.setText("点击去上传视频");
		} else {
			activity.openFameRoom();
		}
	}

	/**
	 * Callback fired on regular interval.
	 * 
	 * @param millisUntilFinished
	 *            The amount of time until finished.
	 */
	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 4999 ms shows 4. format must accept a single long.
		long second = millisUntilFinished / 1000;
		activity.uploadVideoView.setText(String.format(format, second));
	}

}
