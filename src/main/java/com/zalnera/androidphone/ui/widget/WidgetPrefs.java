package com.zalnera.androidphone.ui.widget;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The home-screen widget's state, kept in the "widget" preferences: the shown type and page, the
 * page count of the shown type, when the list was last fetched and how often it is refetched, and
 * per video the download progress and mark text shown under its title.
 */
class WidgetPrefs {

	/** The list is fetched again on reconnect once this time has passed (30 minutes). */
	private static final long DEFAULT_UPDATE_PERIOD = 30 * 60 * 1000L;

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("widget", Context.MODE_PRIVATE);
	}

	static int getPageIndex(Context context) {
		return prefs(context).getInt("page_index", 0);
	}

	static void setPageIndex(Context context, int index) {
		prefs(context).edit().putInt("page_index", index).commit();
	}

	static int getTypeIndex(Context context) {
		return prefs(context).getInt("type_index", 0);
	}

	static void setTypeIndex(Context context, int index) {
		prefs(context).edit().putInt("type_index", index).commit();
	}

	static int getPageCount(Context context) {
		return prefs(context).getInt("page_count", 0);
	}

	static void setPageCount(Context context, int count) {
		prefs(context).edit().putInt("page_count", count).commit();
	}

	static long getUpdatePeriod(Context context) {
		return prefs(context).getLong("update_period", DEFAULT_UPDATE_PERIOD);
	}

	static long getLastUpdateTime(Context context) {
		return prefs(context).getLong("last_update_time", 0);
	}

	static void setLastUpdateTime(Context context, long time) {
		prefs(context).edit().putLong("last_update_time", time).commit();
	}

	static void setBootCompleted(Context context, boolean completed) {
		prefs(context).edit().putBoolean("boot_completed", completed).commit();
	}

	static String getDownloadProgress(Context context, long vid) {
		return prefs(context).getString("progress_" + vid, "");
	}

	static String getMarkText(Context context, long vid) {
		return prefs(context).getString("mark_" + vid, "");
	}
}
