/*
 * Background job that deletes the graffiti cache directory and everything under it, if it exists.
 */
package com.zalnera.androidphone.layout.graffiti;

import java.io.File;

class CleanCacheTask implements Runnable {

	@Override
	public void run() {
		if (new File(GraffitiFileUtils.GRAFFITI_DIR).exists()) {
			GraffitiFileUtils.deleteRecursively(GraffitiFileUtils.GRAFFITI_DIR);
		}
	}

}
