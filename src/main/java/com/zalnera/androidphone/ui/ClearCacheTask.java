/*
 * Deletes the files in the ad, VAST ad and image directories on a pool thread. It then signals
 * ClearCacheHandler with message 1.
 */
package com.zalnera.androidphone.ui;

import com.zalnera.android.util.DirectoryManager;
import com.zalnera.android.util.FileUtil;

import java.io.File;

/* package */class ClearCacheTask implements Runnable {

	private final ClearCacheDialogListener	parent;

	ClearCacheTask(ClearCacheDialogListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		FileUtil.deleteAllFiles(new File(DirectoryManager.AD_DIR));
		FileUtil.deleteAllFiles(new File(DirectoryManager.VAST_AD_DIR));
		FileUtil.deleteAllFiles(new File(DirectoryManager.IMAGE_DIR));
		// Sent only after all three deletions return, so the handler's follow-up size reading
		// comes after the cleanup.
		parent.parent.activity.handler.sendEmptyMessage(1);
	}
}
