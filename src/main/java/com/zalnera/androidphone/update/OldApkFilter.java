package com.zalnera.androidphone.update;

import java.io.File;
import java.io.FileFilter;

/**
 * The update packages left in the download folder by an earlier update: every .apk file there.
 */
class OldApkFilter implements FileFilter {

	@Override
	public boolean accept(File file) {
		return file.isFile() && file.getName().toLowerCase().endsWith(".apk");
	}
}
