package com.zalnera.android.base.settings.wifi;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Wi-Fi download settings kept in the app's default preferences.
 * "wifi_download_build": this install is the Wi-Fi download edition (its version is sent with
 * ".a", its logs as group "a"); off for the main edition.
 * "listen_wifi": a download stopped on a mobile network may wait for Wi-Fi and go on there; on by
 * default.
 */
public final class WifiDownloadSettings {

	private WifiDownloadSettings() {
	}

	public static boolean isEnabled(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("wifi_download_build", false);
	}

	public static boolean isListenWifiEnabled(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("listen_wifi", true);
	}
}
