/*
 * Gathers device identifiers and service state for the push SDK. getIMEI works through a chain of
 * sources: two reflective per-slot lookups, a third manager fetched by service name, the standard
 * TelephonyManager id, and the Wi-Fi MAC address. A later source runs whenever an earlier
 * reflective lookup threw or the id is still empty, so it can replace an earlier value.
 * getAndroidId builds on getIMEI and ends with a package-name-plus-random-UUID value when nothing
 * else is found. isServiceUp scans running services for SdkMainService by class name.
 */
package com.zalnera.pushmsgsdk.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

public class PushUtil {

	private static final String TAG = PushUtil.class.getSimpleName();

	public static String getIMEI(Context ctx) {
		TelephonyManager tm = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);

		String imei = "";
		// Set to true when a reflective attempt throws; together with an empty imei it decides
		// whether the next source is tried.
		boolean notGemini = false;
		try {

			// First source is a class looked up by name and queried for slots 0 and 1; slot 1 is
			// used only when slot 0 is empty.
			Class<?> c = Class.forName("com.mediatek.telephony.TelephonyManagerEx");
			Object tmEx = c.getMethod("getDefault").invoke(null);
			Method mGetDeviceIMEI = c.getMethod("getDeviceId", int.class);
			String imeiStr1 = (String)mGetDeviceIMEI.invoke(tmEx, 0);
			String imeiStr2 = (String)mGetDeviceIMEI.invoke(tmEx, 1);
			if (TextUtils.isEmpty(imeiStr1)) {
				if (!TextUtils.isEmpty(imeiStr2)) {
					imei = imeiStr2;
				}
			} else {
				imei = imeiStr1;
			}
			notGemini = false;
		} catch (ClassNotFoundException e) {
			notGemini = true;
		} catch (NoSuchMethodException e) {
			notGemini = true;
		} catch (IllegalAccessException e) {
			notGemini = true;
		} catch (InvocationTargetException e) {
			notGemini = true;
		} 
		if (notGemini || TextUtils.isEmpty(imei)) { 
			try {

				// A success here does not clear notGemini, so after a failed first lookup the
				// third source still runs and may overwrite this value.
				Method mGetDeviceIMEI = TelephonyManager.class.getDeclaredMethod(
						"getDeviceIdGemini", int.class);
				String imeiStr1 = (String)mGetDeviceIMEI.invoke(tm, 0);
				String imeiStr2 = (String)mGetDeviceIMEI.invoke(tm, 1);
				if (TextUtils.isEmpty(imeiStr1)) {
					if (!TextUtils.isEmpty(imeiStr2)) {
						imei = imeiStr2;
					}
				} else {
					imei = imeiStr1;
				}
			} catch (NoSuchMethodException e) {
				notGemini = true;
			} catch (IllegalAccessException e) {
				notGemini = true;
			} catch (InvocationTargetException e) {
				notGemini = true;
			} 
		}
		
		if (notGemini || TextUtils.isEmpty(imei)) {
			try {
				Class<?> c = Class.forName("android.telephony.MSimTelephonyManager");
				Method mGetDeviceIMEI = c.getMethod("getDeviceId", int.class);
				// When this service name yields null, notGemini is still cleared below and imei
				// keeps its earlier value.
				Object tmEx = ctx.getSystemService("phone_msim");
				if (null != tmEx) {
					String imeiStr1 = (String) mGetDeviceIMEI.invoke(tmEx, 0);
					String imeiStr2 = (String) mGetDeviceIMEI.invoke(tmEx, 1);
					if (TextUtils.isEmpty(imeiStr1)) {
						if (!TextUtils.isEmpty(imeiStr2)) {
							imei = imeiStr2;
						}
					} else {
						imei = imeiStr1;
					}
				}
				notGemini = false;
			} catch (ClassNotFoundException e) {
				notGemini = true;
			} catch (NoSuchMethodException e) {
				notGemini = true;
			} catch (IllegalAccessException e) {
				notGemini = true;
			} catch (InvocationTargetException e) {
				notGemini = true;
			}
		}
		
		
		// Whenever this branch runs, the standard device id replaces imei, even if an earlier
		// source had set it.
		if (notGemini || TextUtils.isEmpty(imei)) {
			imei = tm.getDeviceId();
		}

		// The Wi-Fi MAC address is used only when every telephony source left imei empty.
		if (TextUtils.isEmpty(imei)) {
			WifiManager wm = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
			imei = wm.getConnectionInfo().getMacAddress();
		}
 
		return imei;
	}

	public static String getSerialNo() {
		String serial = "";
		try {
			Class<?> c = Class.forName("android.os.SystemProperties");
			Method get = c.getMethod("get", String.class, String.class);
			// Reads the "ro.serialno" system property by reflection; any failure keeps the ""
			// default.
			serial = (String) (get.invoke(c, "ro.serialno", ""));
        } catch (Exception e) {
        }
        return serial;
    }

	@SuppressLint("DefaultLocale")
	public static String getAndroidId(Context ctx) {
		String imei = getIMEI(ctx);

		// With no IMEI, the device id, Build.ID, serial number and package name are appended.
		if (null == imei || TextUtils.isEmpty(imei)) {

			imei += ((TelephonyManager) ctx
					.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			imei += android.os.Build.ID;
			imei += getSerialNo();
			imei += ctx.getPackageName();
		}

		// Only if that is still empty does the id become the package name plus a random UUID,
		// upper-cased and without dashes (32 hex digits), so it differs on each call.
		if (null == imei || TextUtils.isEmpty(imei)) {
			imei = ctx.getPackageName()
					+ UUID.randomUUID().toString().replace("-", "")
							.toUpperCase();
		}

		LogUtil.d(TAG, "android_id = " + imei);
		return imei;
	}

	public static boolean isPhone(Context mContext) {
	    TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
	    int simState = telephonyManager.getPhoneType();
        // True for any radio type other than PHONE_TYPE_NONE; no SIM state is checked.
        return simState != TelephonyManager.PHONE_TYPE_NONE;
	}
	
	/**
	 * Whether SdkMainService is currently running.
	 */
	public static boolean isServiceUp(Context context) {
		boolean isUp = false;
		try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Integer.MAX_VALUE asks for every running service; any exception is logged and
            // reported as not running.
            List<RunningServiceInfo> list = manager.getRunningServices(Integer.MAX_VALUE);
            for(RunningServiceInfo service : list) {
            	// Only the class name is compared, so a match in any package counts.
            	if("com.zalnera.pushmsgsdk.SdkMainService".equals(service.service.getClassName())) {
            		isUp = true;
            		break;
            	}
            }
		} catch(Exception e) {
			LogUtil.e(TAG, e.toString());
		}
        LogUtil.d(TAG, "isServiceUp: " + isUp);
        return isUp;
    }
}
