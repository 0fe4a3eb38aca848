package com.zalnera.androidphone.utils;

import android.content.Context;
import android.os.Build;

import com.zalnera.android.util.DirectoryManager;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.PackageUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Catches an uncaught exception, appends its stack trace with the app version and device to
 * crash.log in the check-log folder (sent later with the diagnosis upload), then hands it on to the
 * handler that was set before, which ends the process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static CrashHandler instance;

	private Context context;
	private Thread.UncaughtExceptionHandler previous;

	private CrashHandler() {
	}

	public static synchronized CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		if (current != this) {
			previous = current;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	/**
	 * The file the crashes are written to.
	 */
	public static File getCrashLogFile() {
		return new File(DirectoryManager.CHECK_LOG_DIR, "crash.log");
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		saveCrashInfo(thread, ex);
		if (previous != null) {
			previous.uncaughtException(thread, ex);
		}
	}

	void saveCrashInfo(Thread thread, Throwable ex) {
		PrintWriter out = null;
		try {
			File file = getCrashLogFile();
			file.getParentFile().mkdirs();
			out = new PrintWriter(new FileWriter(file, true));
			out.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())
					+ " version=" + PackageUtils.getVersionName(context) + " device=" + Build.MANUFACTURER + "|"
					+ Build.MODEL + " android=" + Build.VERSION.RELEASE + " thread=" + thread.getName());
			ex.printStackTrace(out);
			out.println();
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		} finally {
			if (out != null) {
				out.close();
			}
		}
	}
}
