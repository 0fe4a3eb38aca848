package com.zalnera.android.util;

import android.content.Context;

public class TelephonyUtils {
	public static String getDeviceId(Context context) {
		return DeviceInfo.getDeviceId(context);
	}
}
