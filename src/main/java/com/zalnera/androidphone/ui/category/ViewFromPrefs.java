/*
 * Stores one int under the view_from key of the view_from preferences. Reading returns -1 when
 * nothing is stored, and clearViewFrom writes -1 back, so after a clear readers see the same value
 * as before any set.
 */
package com.zalnera.androidphone.ui.category;

import android.content.Context;

import com.zalnera.android.util.PreferencesUtils;

public class ViewFromPrefs {
    public static int getViewFrom(Context context){
    	return PreferencesUtils.getPreference(context, "view_from", "view_from", -1);
    }

    public static void setViewFrom(Context context,int fromType){
    	PreferencesUtils.setPreferences(context, "view_from", "view_from", fromType);
    }
    
    public static void clearViewFrom(Context context){
    	PreferencesUtils.setPreferences(context, "view_from", "view_from", -1);
    }
}
