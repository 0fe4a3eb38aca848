/*
 * Background thread that fetches a channel's episode details by vid and reports the result to
 * DownloadSeriesSelectActivity through its handler. It sends 1000 after storing the details in
 * detailData, 1001 when both fetch attempts yield nothing, 1002 when there is no network, and 1003
 * when no episode list can be built. The activity is reached only through a weak reference.
 */
package com.zalnera.androidphone.ui.download;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.ChannelInfo2;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.detail.orientation.DetailUtils;
import com.zalnera.androidphone.utils.AppHelper;

import java.lang.ref.WeakReference;

class ChannelDetailLoaderThread extends Thread {
	/**
	 * 要获取分集的频道id
	 */
	private long vid;
	/**
	 * Weak, so this thread does not keep the activity alive while the request runs.
	 */
	private WeakReference<DownloadSeriesSelectActivity> activityRef;

	public ChannelDetailLoaderThread(DownloadSeriesSelectActivity activity,
			long vid) {
		this.activityRef = new WeakReference<DownloadSeriesSelectActivity>(activity);
		this.vid = vid;
	}

	@Override
	public void run() {
		try {
			if (AppHelper.getInstance().isNetworkConnected(activityRef.get())) {
				ChannelInfo2 details = null;
				try {
					DataService service = DataService.get(activityRef.get());
					details = service.getChannelDetailByVid(vid);
				} catch (Exception e) {
					LogUtils.error(e.toString(), e);
				}
				// one retry when the first request returns nothing
				if (details == null) {
					try {
						DataService service = DataService.get(activityRef.get());
						details = service.getChannelDetailByVid(vid);
					} catch (Exception e) {
						LogUtils.error(e.toString(), e);
					}
				}
				// Reached when both attempts threw or returned null.
				if (details == null) {
					activityRef.get().handler.sendEmptyMessage(1001);
					return;
				}
				if (details.getVideoList() == null || details.getVideoList().isEmpty()) {
					// For a virtual channel, the episode list is filled locally from virtualInfo,
					// and then the emptiness check is repeated.
					if (details.isVirtual()) {
						DetailUtils.fillVirtualVideos(details.getVideoList(), activityRef.get(),
								details.channelId, details.virtualInfo);
					}
					if (details.getVideoList() == null || details.getVideoList().isEmpty()) {
						if (details.getVideoList() == null || details.getVideoList().isEmpty()) {
							LogUtils.error("分集信息不存在");
						}
						activityRef.get().handler.sendEmptyMessage(1003);
						return;
					} else {
						activityRef.get().detailData = details;
						activityRef.get().handler.sendEmptyMessage(1000);
					}
				} else {
					// The service returned a non-empty episode list, so the extra list is emptied
					// before the details are handed to the activity.
					details.getExtraList().clear();
					activityRef.get().detailData = details;
					activityRef.get().handler.sendEmptyMessage(1000);
				}
			} else {
				activityRef.get().handler.sendEmptyMessage(1002);
			}
		} catch (Exception e) {
			// Any other exception in the flow is logged, and no message is sent.
			LogUtils.error(e.toString(), e);
		}
	}
	
}
