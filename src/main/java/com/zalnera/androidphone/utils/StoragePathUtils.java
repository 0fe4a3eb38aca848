package com.zalnera.androidphone.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Finds the download folder on a removable storage card (the "external storage" choice of the
 * settings screen), next to the phone's own storage.
 */
public final class StoragePathUtils {

	private StoragePathUtils() {
	}

	/**
	 * The app's download folder on the first mounted removable volume, ending in "/", or null when
	 * the device has no such volume.
	 */
	public static String getStoragePath(Context context) {
		File[] dirs = context.getExternalFilesDirs(null);
		if (dirs == null) {
			return null;
		}
		for (File dir : dirs) {
			if (dir != null && Environment.isExternalStorageRemovable(dir)
					&& Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dir))) {
				return new File(dir, "download").getAbsolutePath() + "/";
			}
		}
		return null;
	}
}
