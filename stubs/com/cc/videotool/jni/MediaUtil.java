// Stand-in for the native video cutter (com.cc.videotool.jni.MediaUtil, outside native code): it decodes nothing; it copies the
// input file to the output path, reporting start, progress and finish (or an error when the input cannot be read).
package com.cc.videotool.jni;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class MediaUtil {
	private static volatile boolean cancelled;

	public static int cutFile(String in, int x, int y, int w, int h, int rotate, float durSec, float start, int size,
			boolean mute, String out, PlayerCallback callback) {
		cancelled = false;
		callback.onActionStart();
		File src = new File(in);
		long total = Math.max(1, src.length());
		long done = 0;
		try (InputStream is = new FileInputStream(src); OutputStream os = new FileOutputStream(out)) {
			byte[] buf = new byte[8192];
			int n;
			while ((n = is.read(buf)) > 0) {
				if (cancelled) {
					return -1;
				}
				os.write(buf, 0, n);
				done += n;
				callback.onProgressChange((int) (done * 100 / total));
			}
		} catch (Exception e) {
			callback.onActionError();
			return -1;
		}
		callback.onActionFinish();
		return 0;
	}

	public static void cancelTask() {
		cancelled = true;
	}
}
