/*
 * Stores a first-launch flag in the "GCVasSp" preferences. isFirstIn reads true until
 * markFirstInDone writes false.
 */
package com.zalnera.vas.gamecenter.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class GCSharePerferenceUtils {

	public static String prefsName = "GCVasSp";
	public static String firstInKey = "firstIn";
	
	public static void markFirstInDone(Context context) {
		SharedPreferences sp = context.getApplicationContext()
				.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(firstInKey, false);
		// commit writes synchronously, so a following isFirstIn call sees false.
		editor.commit();
	}
	
	public static boolean isFirstIn(Context context) {
		return context.getApplicationContext()
				.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
				.getBoolean(firstInKey, true);
	}

}
