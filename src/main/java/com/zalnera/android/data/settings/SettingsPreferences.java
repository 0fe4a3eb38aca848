/*
 * Stores the current wall-clock time in milliseconds under the activity_onpause preference key and
 * commits the edit synchronously.
 */
package com.zalnera.android.data.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalnera.android.util.PreferencesUtils;

public class SettingsPreferences {

	public static void setOnpauseTime(Context ctx){
		SharedPreferences.Editor editor = PreferencesUtils.getEditor(ctx);
		editor.putLong("activity_onpause", System.currentTimeMillis());
		editor.commit();
	}
	
}
