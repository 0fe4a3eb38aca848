package com.zalnera.android.gamecenter;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The game center's stored values: each in the named preferences file under its key. prefsName and
 * the key* names are those of the game center's own settings (message ids read, cid, ccid, version).
 */
public class SharedPreferencesUtils {

	public static final String prefsName = "GCVasSp";
	public static final String keyMsgId = "KEY_MSG_ID";
	public static final String keyCcid = "KEY_CCID";
	public static final String keyCid = "KEY_CID";
	public static final String keyVer = "KEY_VER";

	private static SharedPreferences prefs(Context context, String name) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String name, String key, String defValue) {
		return prefs(context, name).getString(key, defValue);
	}

	public static void putString(Context context, String name, String key, String value) {
		prefs(context, name).edit().putString(key, value).commit();
	}

	public static int getInt(Context context, String name, String key, int defValue) {
		return prefs(context, name).getInt(key, defValue);
	}

	public static void putInt(Context context, String name, String key, int value) {
		prefs(context, name).edit().putInt(key, value).commit();
	}

	public static long getPreference(Context context, String name, String key, long defValue) {
		return prefs(context, name).getLong(key, defValue);
	}

	public static void setPreferences(Context context, String name, String key, long value) {
		prefs(context, name).edit().putLong(key, value).commit();
	}
}
