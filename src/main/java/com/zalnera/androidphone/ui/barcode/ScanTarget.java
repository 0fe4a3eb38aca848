package com.zalnera.androidphone.ui.barcode;

/**
 * A video found in a scanned share link: the channel id, the episode vid, the start time in seconds
 * (-1 from the start) and whether the channel is live.
 */
class ScanTarget {
	final BarcodeScanController controller;
	long id;
	long vid;
	int startTime = -1;
	boolean isLive;

	ScanTarget(BarcodeScanController controller) {
		this.controller = controller;
	}
}
