/*
 * Reads, writes and formats a single ppi string kept in shared preferences, and removes the stored
 * entry whenever reading or writing it throws.
 */
package com.zalnera.android.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.PreferencesUtils;

public class PPIUtils {

	private static void removePreference(Context context, String preference) {
		try {
			SharedPreferences.Editor editor = PreferencesUtils.getEditor(context);
			editor.remove(preference);
			editor.commit();
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
	}
	
	public static String getPpi(Context context) {
		String ppi = null;
		try {
			// If the read throws, for example because the stored value has another type, the entry
			// is removed and null is returned.
			ppi = PreferencesUtils.getPreferences(context).getString("ppi", null);
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
			removePreference(context, "ppi");
		}
		return ppi;
	}
	
	public static void savePpi(String ppi, Context context) {
		try {
			SharedPreferences.Editor editor = PreferencesUtils.getEditor(context);
			editor.putString("ppi", ppi);
			editor.commit();
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
			removePreference(context, "ppi");
		}
	}

	public static String getPpiParam(Context context) {
	    String ppi = PPIUtils.getPpi(context);
	    // For ppi abc this gives &ppi=abc, ready to append to an existing query; a null or empty
	    // value gives an empty string.
	    return TextUtils.isEmpty(ppi) ? "" : "&ppi=" + ppi;
	}
	
	public static void addPpiToBundle(Bundle bundle, Context context) {
		String ppi = PPIUtils.getPpi(context);
		if (!TextUtils.isEmpty(ppi)) bundle.putString("ppi", ppi);
	}
}
