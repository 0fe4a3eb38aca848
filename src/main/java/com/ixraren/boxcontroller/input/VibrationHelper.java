/*
 * Vibrates the given device for 30 milliseconds on a key press, but only while CoreService reports
 * vibration as enabled.
 */
package com.ixraren.boxcontroller.input;

import android.os.Vibrator;

public class VibrationHelper {
	/**
	 * 按键触发震动
	 */
	public static void vibrateOnKey(Vibrator okVibrator) {
		if (com.ixraren.boxcontroller.coreservice.CoreService.getInstance().isVibrateEnabled()) {
			okVibrator.vibrate(30L);
		}
	}
}
