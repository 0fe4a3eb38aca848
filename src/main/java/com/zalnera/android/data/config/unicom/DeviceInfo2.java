package com.zalnera.android.data.config.unicom;

import android.app.ActivityManager;
import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zalnera.android.util.LogUtils;

/**
 * 设备与运营商信息: the device (tablet, TV), its SIM and network, and the state of the carrier's
 * free-data package (order, number, token) as the carrier's pages and api reported it.
 */
public class DeviceInfo2 {
	/** carrier codes: 1 and 99 are the free-data carrier (99: its 3G/4G cards), 0 another or none */
	public static final int CARRIER_NONE = 0;
	public static final int CARRIER_UNICOM = 1;
	public static final int CARRIER_UNICOM_NEW = 99;

	private static final String PREFS = "carrier_info";
	private static final String GATEWAY = "http://www.carrier-gateway.example/free";

	private static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	// ---- device

	public static boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static boolean isTvDevice(Context context) {
		UiModeManager ui = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
		return ui != null && ui.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
	}

	/** Without telephony the device downloads on wifi only. */
	public static boolean isWifiOnly(Context context) {
		TelephonyManager tm = telephony(context);
		return tm == null || tm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE;
	}

	/** The app may open a screen from a widget while it is not in a restricted (low memory) state. */
	public static boolean canStartActivity(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (am == null) {
			return true;
		}
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(info);
		return !info.lowMemory;
	}

	/** The app is in the foreground (false once it goes to the background). */
	public static void setActive(Context context, boolean active) {
		prefs(context).edit().putBoolean("active", active).apply();
	}

	// ---- network and SIM

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static boolean isNetworkReady(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	/** 1 wifi, 2 mobile, 0 none */
	public static int getNetType(Context context) {
		NetworkInfo info = activeNetwork(context);
		if (info == null || !info.isConnected()) {
			return 0;
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}

	public static String getImsi(Context context) {
		try {
			TelephonyManager tm = telephony(context);
			return tm == null ? null : tm.getSubscriberId();
		} catch (Exception e) {
			LogUtils.error(e.toString());
			return null;
		}
	}

	public static String getSubscriberId(Context context) {
		return getImsi(context);
	}

	private static int carrierOf(String mccMnc) {
		if (TextUtils.isEmpty(mccMnc)) {
			return CARRIER_NONE;
		}
		if (mccMnc.startsWith("46001") || mccMnc.startsWith("46009")) {
			return CARRIER_UNICOM;
		}
		return mccMnc.startsWith("46006") ? CARRIER_UNICOM_NEW : CARRIER_NONE;
	}

	/** The carrier of the SIM card. */
	public static int getSimState(Context context) {
		TelephonyManager tm = telephony(context);
		return tm == null ? CARRIER_NONE : carrierOf(tm.getSimOperator());
	}

	public static int getCarrier(Context context) {
		return getSimState(context);
	}

	/** The carrier of the mobile network in use. */
	public static int getOperatorType(Context context) {
		TelephonyManager tm = telephony(context);
		return tm == null ? CARRIER_NONE : carrierOf(tm.getNetworkOperator());
	}

	public static int getUnicomType(Context context) {
		return getSimState(context);
	}

	public static boolean isUnicomCard(Context context) {
		return getSimState(context) != CARRIER_NONE;
	}

	public static boolean isUnicomNetwork(Context context) {
		return getNetType(context) == 2 && getOperatorType(context) != CARRIER_NONE;
	}

	public static boolean isUnicomUser(Context context) {
		return isUnicomCard(context) && isSubscribed(context);
	}

	// ---- the free-data package

	public static int getOrderState(Context context) {
		return prefs(context).getInt("order_state", 0);
	}

	/** 1 ordered, 2 cancelled (still free until the month ends), 0 none */
	public static void setOrderState(Context context, int state) {
		prefs(context).edit().putInt("order_state", state).apply();
	}

	public static void setOrderStatus(Context context, int status) {
		setOrderState(context, status);
	}

	public static boolean isSubscribed(Context context) {
		int state = getOrderState(context);
		return state == 1 || state == 2;
	}

	public static boolean isFreeOrder(Context context) {
		return isSubscribed(context);
	}

	/** Plays outside the package are restricted on the carrier's network when the package is not ordered. */
	public static boolean isRestricted(Context context) {
		return isUnicomNetwork(context) && !isSubscribed(context);
	}

	/** Live playback is served while not restricted by the carrier. */
	public static boolean isSupported(Context context) {
		return !isRestricted(context);
	}

	/** Bundled apps are not offered for download on the carrier's package. */
	public static boolean isBundleSupported(Context context) {
		return isUnicomUser(context);
	}

	public static void setPhoneNumber(Context context, String number, String userIp) {
		prefs(context).edit().putString("phone", number).putString("user_ip", userIp).apply();
	}

	public static String getTelephoneNumber(Context context) {
		return prefs(context).getString("phone", "");
	}

	public static String getAccount(Context context) {
		return getTelephoneNumber(context);
	}

	/** 1 or 2 when the number was checked with the carrier (a token was given), else 0 */
	public static int getAccountCheckState(Context context) {
		return TextUtils.isEmpty(getEnKey(context)) ? 0 : Math.max(1, getOrderState(context));
	}

	public static void setToken(Context context, String token) {
		prefs(context).edit().putString("token", token).apply();
	}

	public static String getEnKey(Context context) {
		return prefs(context).getString("token", "");
	}

	public static String getUserIp(Context context) {
		return prefs(context).getString("user_ip", "");
	}

	/** "1" when the package is ordered (the play address then asks for the carrier's stream) */
	public static String getIf5x(Context context) {
		return isSubscribed(context) ? "1" : "0";
	}

	public static String getSpid(Context context) {
		return "SPID_PLACEHOLDER";
	}

	public static String getPid(Context context) {
		return "PID_PLACEHOLDER";
	}

	public static String getPortalId(Context context) {
		return "PORTAL_ID_PLACEHOLDER";
	}

	// ---- the carrier's pages and api

	/** The plan's config for the number the carrier's pages gave ("|"-separated; its third part is the order state). */
	public static String getConfigUrl(Context context) {
		return GATEWAY + "/config?usermob=" + Uri.encode(getTelephoneNumber(context));
	}

	public static String getApiUrl(Context context) {
		return GATEWAY + "/api";
	}

	public static String getLoginUrl(Context context) {
		return GATEWAY + "/login";
	}

	public static String getLoginResultUrl(Context context) {
		return GATEWAY + "/login/result";
	}

	public static String getLoginExitUrl(Context context) {
		return GATEWAY + "/login/exit";
	}

	public static String getOrderUrl(Context context) {
		return GATEWAY + "/order";
	}

	public static String getOrderResultUrl(Context context) {
		return GATEWAY + "/order/result";
	}

	public static String getOrderExitUrl(Context context) {
		return GATEWAY + "/order/exit";
	}

	public static String getCancelOrderUrl(Context context) {
		return GATEWAY + "/cancel";
	}

	public static String getCancelOrderResultUrl(Context context) {
		return GATEWAY + "/cancel/result";
	}

	public static String getCancelOrderExitUrl(Context context) {
		return GATEWAY + "/cancel/exit";
	}
}
