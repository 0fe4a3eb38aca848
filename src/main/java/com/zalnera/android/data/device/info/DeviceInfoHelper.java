package com.zalnera.android.data.device.info;

import android.content.Context;

import com.zalnera.android.data.config.unicom.DeviceInfo2;

/**
 * Brings the device state up to date before the app opens a screen from outside (a live
 * reminder): the app counts as active again.
 */
public class DeviceInfoHelper {

	public static void refresh(Context context) {
		DeviceInfo2.setActive(context, true);
	}
}
