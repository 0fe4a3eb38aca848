package com.zalnera.android.data.request.params;

import android.content.Context;

import com.zalnera.android.data.config.unicom.DeviceInfo2;

/**
 * Network parameters of the play request.
 */
public class NetworkInfo2 {

	/** "1": on the carrier's network without its package, only a preview of the stream is asked for. */
	public static String getPreview(Context context) {
		return DeviceInfo2.isRestricted(context) ? "1" : "0";
	}
}
