package com.zalnera.androidphone.ui.download;

/** Told when the file of a tapped row is gone (column: the cursor's path column). */
interface MissingFileCallback {
	void onFileMissing(int column);
}
