package com.zalnera.androidphone.utils;

import com.zalnera.android.util.DirectoryManager;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * The detail sent with a play error report: the end of the player's log.
 */
public final class ErrorInfoUtils {

	static final int MAX_LENGTH = 1024;

	private ErrorInfoUtils() {
	}

	/**
	 * The last 1 KB of the player log, or "" when there is no log.
	 */
	public static String getErrorInfo() {
		File log = new File(DirectoryManager.PLAYER_CHECK_LOG);
		if (!log.isFile()) {
			return "";
		}
		RandomAccessFile file = null;
		try {
			file = new RandomAccessFile(log, "r");
			long start = Math.max(0, file.length() - MAX_LENGTH);
			byte[] buffer = new byte[(int) (file.length() - start)];
			file.seek(start);
			file.readFully(buffer);
			return new String(buffer, "UTF-8").trim();
		} catch (Exception e) {
			return "";
		} finally {
			try {
				if (file != null) {
					file.close();
				}
			} catch (Exception e) {
			}
		}
	}
}
