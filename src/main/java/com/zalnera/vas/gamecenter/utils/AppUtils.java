package com.zalnera.vas.gamecenter.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The app's own package facts.
 */
public class AppUtils {

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            Logs.logError(e.toString());
            return "";
        }
    }
}
