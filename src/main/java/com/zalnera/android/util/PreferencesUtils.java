package com.zalnera.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** Values in named SharedPreferences files, and the app's default preferences. */
public class PreferencesUtils {

	public static SharedPreferences getPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static SharedPreferences.Editor getEditor(Context context) {
		return getPreferences(context).edit();
	}

	private static SharedPreferences prefs(Context context, String name) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public static String getPreference(Context context, String name, String key, String def) {
		return prefs(context, name).getString(key, def);
	}

	public static int getPreference(Context context, String name, String key, int def) {
		return prefs(context, name).getInt(key, def);
	}

	public static long getPreference(Context context, String name, String key, long def) {
		return prefs(context, name).getLong(key, def);
	}

	public static boolean getPreference(Context context, String name, String key, boolean def) {
		return prefs(context, name).getBoolean(key, def);
	}

	public static float getPreference(Context context, String name, String key, float def) {
		return prefs(context, name).getFloat(key, def);
	}

	public static void setPreferences(Context context, String name, String key, String value) {
		prefs(context, name).edit().putString(key, value).apply();
	}

	public static void setPreferences(Context context, String name, String key, int value) {
		prefs(context, name).edit().putInt(key, value).apply();
	}

	public static void setPreferences(Context context, String name, String key, long value) {
		prefs(context, name).edit().putLong(key, value).apply();
	}

	public static void setPreferences(Context context, String name, String key, boolean value) {
		prefs(context, name).edit().putBoolean(key, value).apply();
	}

	public static void setPreferences(Context context, String name, String key, float value) {
		prefs(context, name).edit().putFloat(key, value).apply();
	}
}
