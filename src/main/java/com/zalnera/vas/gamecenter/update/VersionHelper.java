package com.zalnera.vas.gamecenter.update;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The version of the installed game center (the app's version code) that the update check sends.
 */
public class VersionHelper {

	/** The version code, or 0 when the package cannot be read. */
	public static int getVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
}
