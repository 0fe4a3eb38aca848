package com.zalnera.androidphone.ui.barcode;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.ChannelDetailInfo;

/**
 * Loads the scanned channel's detail to tell a live channel (vt 4) from a video, then posts 4
 * (detail loaded) with the target to the result handler.
 */
class ResultLoadThread extends Thread {
	private final BarcodeScanController controller;
	private final ScanTarget target;

	ResultLoadThread(BarcodeScanController controller, ScanTarget target) {
		this.controller = controller;
		this.target = target;
	}

	@Override
	public void run() {
		ChannelDetailInfo info = DataService.get(controller.activity).getChannelDetailInfo(target.id + "");
		target.isLive = info != null && "4".equals(info.vt);
		controller.resultHandler.sendMessage(controller.resultHandler.obtainMessage(4, target));
	}
}
