package com.zalnera.androidphone.update;

import android.content.Context;

/**
 * Remembers, per offered version, whether its update was already proposed on the main screen, so a
 * plain (model 1) update is proposed there only once.
 */
class UpdatePromptRecord {

	private static final String PREFS = "update_prompt";

	static void markPrompted(Context context, String versionName, boolean prompted) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(versionName, prompted).commit();
	}

	static boolean wasPrompted(Context context, String versionName, boolean defaultValue) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(versionName, defaultValue);
	}
}
