package com.zalnera.androidphone.ui.ms.remote;

import com.zalnera.dlna.DLNASdkDMC;

/**
 * Sends one command ("0" pause, "1" resume, "2" delete) for a download to the remote device, shows
 * its result on the UI thread, then lets the next command through and reloads the list.
 */
class ActionThread extends Thread {
	final RemoteDownloadListActivity activity;
	private final String downloadId;
	private final String command;

	ActionThread(RemoteDownloadListActivity activity, String downloadId, String command) {
		this.activity = activity;
		this.downloadId = downloadId;
		this.command = command;
	}

	@Override
	public void run() {
		String result = DLNASdkDMC.updateDownload(activity.currentDevice.id, downloadId, command);
		activity.handler.post(new RemoteUpdateResultRunnable(this, result));
		activity.actionThread = null;
		// one polling chain: the pending poll gives way to the reload
		activity.handler.removeMessages(1);
		activity.handler.sendEmptyMessage(1);
	}
}
