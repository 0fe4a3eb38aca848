package com.zalnera.pushmsgsdk.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Where the push SDK keeps its files: the TLS truststore (copied once from the app's assets) and the message logs.
 */
public class DirectoryUtil {
	private static final String TAG = DirectoryUtil.class.getSimpleName();
	public static final String KEYSTORE_NAME = "ppmessager.keystore";

	private static Context context;

	public static void init(Context appContext) {
		context = appContext;
	}

	public static String getKeyStorePath() {
		return new File(context.getFilesDir(), KEYSTORE_NAME).getAbsolutePath();
	}

	/** The message log of one app (the push channel drops a message id it already holds). */
	public static String getLogFile(String packageName) {
		return new File(context.getFilesDir(), packageName + "_push_message_.log").getAbsolutePath();
	}

	/** Copies the truststore from the assets unless it was copied before; false when there is none. */
	public static boolean copyKeyStore() {
		File target = new File(getKeyStorePath());
		if (target.exists()) {
			return true;
		}
		InputStream in = null;
		OutputStream out = null;
		try {
			in = context.getAssets().open(KEYSTORE_NAME);
			out = new FileOutputStream(target);
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			return true;
		} catch (Exception e) {
			LogUtil.e(TAG, "copyKeyStore: " + e);
			target.delete();
			return false;
		} finally {
			try {
				if (in != null) in.close();
				if (out != null) out.close();
			} catch (Exception e) {
			}
		}
	}
}
