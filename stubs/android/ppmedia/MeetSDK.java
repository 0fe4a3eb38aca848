// Stand-in for the media engine's entry point (android.ppmedia.MeetSDK, an outside native SDK that cannot be had):
// it keeps the settings it is given, reports a plain ARM CPU, no software decoding, and makes no thumbnails (no picture).
package android.ppmedia;

import android.graphics.Bitmap;

public class MeetSDK {
	public static String PPBoxLibName = "";
	public static String AppRootDir = "";
	private static boolean inited;
	private static String logPath;

	public static boolean initSDK(String libPath) {
		inited = true;
		return true;
	}

	public static void setLogPath(String logFile, String tempDir) {
		logPath = logFile;
	}

	/** 1 = arm v7, as the callers read it. */
	public static int GetCpuArchNumber() {
		return 1;
	}

	public static int CheckSoftwareDecodeLevel() {
		return 0;
	}

	/** 0 when the engine was initialised, -1 otherwise. */
	public static int getPlayerStatus() {
		return inited ? 0 : -1;
	}

	/** The stand-in cannot probe a file: an empty MediaInfo for a readable file, null otherwise. */
	public static MediaInfo getMediaInfo(String path) {
		return new java.io.File(path).canRead() ? new MediaInfo() : null;
	}

	public static Bitmap createVideoThumbnail(String path, int kind) {
		return null;
	}
}
