/*
 * Looks up Android resource ids by name and type with Resources.getIdentifier, and turns string
 * names into text. All lookups go through getResourceId, so each one searches the same fixed
 * package. The string helpers then hand the resulting id straight to Context.getString.
 */
package com.zalnera.vas.gamecenter.utils;

import android.content.Context;

public class RUtil {

	/**
	 * Enum constants are lowercase, so toString yields type strings such as "string" or
	 * "drawable", which getIdentifier expects.
	 */
	private static int resolveResourceId(Context context, RUtil$r_type type, String name) {
		return getResourceId(context, type.toString(), name);
	}

	/**
	 * Always looks up in the fixed package "com.zalnera.vas.gamecenter", not the caller's package.
	 * Returns 0 when the name is unknown or the lookup throws.
	 */
	public static int getResourceId(Context context, String type, String name) {
		int resId = 0;
		try {
			String packageName = "com.zalnera.vas.gamecenter";
			resId = context.getResources().getIdentifier(name, type, packageName);
		} catch (Exception e) {
			// The lookup failure is only logged, and resId stays 0.
			Logs.logError(context.getPackageName() + "\n" + e.getMessage());
		}
		return resId;
	}

	public static String getStringResource(Context context, String name) {
		// A 0 id from an unknown name is passed on to getString unchecked.
		return context.getString(getResourceId(context, "string", name));
	}

	public static String getString(Context context, String name) {
		return getStringResource(context, name);
	}

	/**
	 * formatArgs fill the placeholders of the string found by name.
	 */
	public static String getFormattedString(Context context, String name, Object... formatArgs) {
		return context.getString(getResourceId(context, "string", name), formatArgs);
	}

	public static int getStringResourceId(Context context, String name) {
		return resolveResourceId(context, RUtil$r_type.string, name);
	}

}
