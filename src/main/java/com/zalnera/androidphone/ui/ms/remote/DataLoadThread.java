package com.zalnera.androidphone.ui.ms.remote;

import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.util.LogUtils;
import com.zalnera.dlna.DLNASdkDMC;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * Asks the remote device for its download list (view "1" finished, "0" the rest) and tells the
 * activity's handler: 0 with downloadList filled, 2 when the device did not answer. A load that
 * was cancelled (the tab changed) tells nothing.
 */
class DataLoadThread extends Thread {
	final RemoteDownloadListActivity activity;
	private final String deviceId;
	private final String view;
	volatile boolean cancelled;
	ArrayList<DownloadInfo> downloadList;

	DataLoadThread(RemoteDownloadListActivity activity, String deviceId, String view) {
		this.activity = activity;
		this.deviceId = deviceId;
		this.view = view;
	}

	@Override
	public void run() {
		ArrayList<DownloadInfo> list = null;
		try {
			String json = DLNASdkDMC.getDownloadList(deviceId, view);
			if (json != null) {
				JSONArray tasks = new JSONArray(json);
				list = new ArrayList<DownloadInfo>();
				for (int i = 0; i < tasks.length(); i++) {
					list.add(DownloadInfo.parseDownloadInfo(tasks.getString(i)));
				}
			}
		} catch (Exception e) {
			LogUtils.error("RemoteClient_app getDownloadList failed: " + e);
			list = null;
		}
		if (cancelled) {
			return;
		}
		downloadList = list;
		activity.handler.sendEmptyMessage(list != null ? 0 : 2);
	}
}
