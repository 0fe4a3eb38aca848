// Stand-in for the media engine's log helper (android.ppmedia.util.LogUtils, outside native SDK): writes to android.util.Log.
package android.ppmedia.util;

import android.util.Log;

public class LogUtils {
	private static final String TAG = "ppmedia";

	public static void error(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void info(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}
}
