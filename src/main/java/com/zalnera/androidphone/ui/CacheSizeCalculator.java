/*
 * Runs off the UI thread to total the sizes of the ad, VAST ad and image directories. It formats
 * the sum to one decimal with "MB" appended. The string is posted to the activity's handler as
 * message 2, which ClearCacheHandler writes into the cache-size text view.
 */
package com.zalnera.androidphone.ui;

import android.os.Message;

import com.zalnera.android.util.DirectoryManager;
import com.zalnera.android.util.FileUtil;

import java.io.File;
import java.text.DecimalFormat;

/* package */class CacheSizeCalculator implements Runnable {

	private final SettingsActivity	activity;

	CacheSizeCalculator(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		double size = FileUtil.getDirSize(new File(DirectoryManager.AD_DIR)) + FileUtil.getDirSize(new File(DirectoryManager.VAST_AD_DIR)) + FileUtil.getDirSize(new File(DirectoryManager.IMAGE_DIR));
		// "0.0" keeps exactly one decimal, so 12.0 formats as "12.0" and 3.46 as "3.5".
		DecimalFormat df = new DecimalFormat("0.0");
		String result = df.format(size) + "MB";
		Message message = new Message();
		message.what = 2;
		message.obj = result;
		activity.handler.sendMessage(message);
	}

}
