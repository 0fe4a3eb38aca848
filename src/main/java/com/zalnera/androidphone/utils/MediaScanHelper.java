/*
 * Static wrapper over MediaScannerConnection.scanFile, which scans the given paths and reports
 * each finished file to the callback; TargetApi marks the API level it needs.
 */
package com.zalnera.androidphone.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.FROYO)
class MediaScanHelper {

	public static void scanFiles(Context context, String[] paths, String[] mimeTypes,
							MediaScannerConnection.OnScanCompletedListener callback) {
		MediaScannerConnection.scanFile(context, paths, mimeTypes, callback);
	}

}
