/*
 * Stores the graffiti pen width in the "GraffitiPen" preference group through PreferencesUtils,
 * and returns 10 when no width has been saved.
 */
package com.zalnera.androidphone.layout.graffiti.PenDraw;

import android.content.Context;

import com.zalnera.android.util.PreferencesUtils;

public class PenPreferences {
	
	private static String prefName = "GraffitiPen";
	private static String prefKey = "";
	
	public static int getPenWidth(Context context) {
		return PreferencesUtils.getPreference(context, prefName, prefKey, 10);
	}
	
	public static void setPenWidth(Context context, int penWidth) {
		PreferencesUtils.setPreferences(context, prefName, prefKey, penWidth);
	}
    
}
