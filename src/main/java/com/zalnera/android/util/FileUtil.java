package com.zalnera.android.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

	/** Deletes what the folder holds (the folder stays); a file is deleted. */
	public static void deleteAllFiles(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			dir.delete();
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				deleteAllFiles(f);
			}
			f.delete();
		}
	}

	/** MB under the folder (or of the file), as the settings screen shows it. */
	public static double getDirSize(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return dir.isFile() ? dir.length() / 1024.0 / 1024.0 : 0;
		}
		double size = 0;
		for (File f : files) {
			size += getDirSize(f);
		}
		return size;
	}

	/** A path or a file: uri, as opposed to a network address. */
	public static boolean isLocalUri(String uri) {
		return uri != null && (uri.startsWith("/") || uri.startsWith("file:"));
	}

	/** The file's text (UTF-8), or null when it cannot be read. */
	public static String readString(File file) {
		if (!file.isFile()) {
			return null;
		}
		try {
			InputStream in = new FileInputStream(file);
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
				return out.toString("UTF-8");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			LogUtils.error("read " + file, e);
			return null;
		}
	}

	/** Writes text (UTF-8) to the file, making its folder; false when it cannot. */
	public static boolean writeString(File file, String text) {
		File dir = file.getParentFile();
		if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
			return false;
		}
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				out.write(text.getBytes("UTF-8"));
			} finally {
				out.close();
			}
			return true;
		} catch (IOException e) {
			LogUtils.error("write " + file, e);
			return false;
		}
	}
}
