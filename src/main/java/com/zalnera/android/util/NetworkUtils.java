package com.zalnera.android.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

/** The device's network state and identity as the servers get it. */
public class NetworkUtils {
	public static final int APN_NONE = -1;
	public static final int APN_WIFI = 1;
	public static final int APN_WAP = 2;
	public static final int APN_NET = 3;

	/** The User-Agent of the app's requests; initUserAgent adds the app's version. */
	public static String userAgent = "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + ") zalnera";
	public static String USER_AGENT = userAgent;

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static boolean isNetworkAvailable(Context context) {
		if (context == null) {
			return false;
		}
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	public static boolean isWifiNetwork(Context context) {
		if (context == null) {
			return false;
		}
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static boolean isMobileNetwork(Context context) {
		if (context == null) {
			return false;
		}
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	/** APN_NONE, APN_WIFI, or for a mobile network APN_WAP (a "...wap" access point) or APN_NET. */
	public static int getAPNType(Context context) {
		NetworkInfo info = activeNetwork(context);
		if (info == null || !info.isConnected()) {
			return APN_NONE;
		}
		if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return APN_WIFI;
		}
		String extra = info.getExtraInfo();
		return extra != null && extra.toLowerCase().contains("wap") ? APN_WAP : APN_NET;
	}

	@SuppressLint("HardwareIds")
	public static String getMacAddress(Context context) {
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
			String mac = info == null ? null : info.getMacAddress();
			return mac == null ? "" : mac;
		} catch (Exception e) {
			LogUtils.error("mac address", e);
			return "";
		}
	}

	public static String getDeviceId(Context context) {
		return DeviceInfo.getDeviceId(context);
	}

	public static void initUserAgent(Context context) {
		String version = PackageUtils.getVersionName(context);
		if (!TextUtils.isEmpty(version)) {
			userAgent = "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + ") zalnera/" + version;
			USER_AGENT = userAgent;
		}
	}
}
