package com.zalnera.android.download.wifi.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The Wi-Fi download settings. isEnabled: this build is the Wi-Fi download edition ("a" in its version and log
 * group), off by default. isListenWifiEnabled: a download held back on a mobile network may wait for Wi-Fi and go on
 * by itself when Wi-Fi comes (on by default).
 */
public class WifiDownloadSettings {
	private static final String PREFS = "wifi_download";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static boolean isEnabled(Context context) {
		return prefs(context).getBoolean("enabled", false);
	}

	public static boolean isListenWifiEnabled(Context context) {
		return prefs(context).getBoolean("listen_wifi", true);
	}

}
