/*
 * Handles a tap on one recommended app tile by reading the AppDetail stored in the tapped view's
 * tag and turning it into a download item. If no download is known under that name, it starts one
 * and sends two click statistics. Otherwise it either acts on the finished download according to
 * the channel type or shows a "downloading" toast. It always finishes by logging an event. It
 * reads the context, channelInfo and appInfo of the RecommendApp it was built for only at tap
 * time.
 */
package com.zalnera.androidphone.ui.recommend;

import android.view.View;
import android.widget.Toast;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.AppDetail;
import com.zalnera.android.data.model.AppDownloadItem;
import com.zalnera.android.data.model.bip.BipManager;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.download.task.DownloadTaskManager;
import com.zalnera.android.util.LogUtils;
import com.zalnera.vas.gamecenter.R;

class AppClickListener implements View.OnClickListener {
    final RecommendApp app;

    AppClickListener(final RecommendApp app) {
        this.app = app;
    }

    @Override
	public void onClick(final View v) {
		try {
			// The tag must be an AppDetail; any other type throws ClassCastException, which the
			// catch below swallows.
			final AppDetail appInfo = (AppDetail) v.getTag();
			if (appInfo != null) {
				final AppDownloadItem info = new AppDownloadItem();
				info.setName(appInfo.getName());
				info.setId(appInfo.getId());
				info.setPackageName(appInfo.getPackageName());
				info.setDownloadUrl(appInfo.getDownloadUrl());
				info.type = "app";
				// Existing downloads are looked up by app name, not by id or package, so two apps
				// with the same name share one record.
				DownloadInfo d = DownloadTaskManager.getDownloadInfo(app.context, info.getName());
				if (d == null) {
					DownloadTaskManager.addDownload(app.context, info);
					DownloadTaskManager.sendStat(app.context, "click", app.channelInfo.getChannelType(), info.getName());
					DataService.appRecomDataSendBip(DataService.getAppClickCountUrl(app.context,
							DataService.getReleaseChannel(), "aphone", app.channelInfo.getChannelType(), info.getName()));
				} else {
					// A finished download gets control "3" for channel type "1" and "4" for "2";
					// any other channel type does nothing.
					if (d.mControl == DownloadInfo.CONTROL_FINISH) {
						if ("1".equals(app.channelInfo.getChannelType())) {
							DownloadTaskManager.setControl(app.context, d.mId, "3");
						} else if ("2".equals(app.channelInfo.getChannelType())) {
							DownloadTaskManager.setControl(app.context, d.mId, "4");
						}
					} else {
						Toast.makeText(app.context, R.string.app_downloading_toast, Toast.LENGTH_LONG).show();
					}
				}
				// With no header info the prefix is empty, so the event name becomes "." followed
				// by the app's tag.
				String EType = (app.appInfo == null ? "" : app.appInfo.bipTag);
				BipManager.onEvent(app.getContext(), EType + "." + appInfo.getBipTag(), BipManager.EventType.tk, null);
			}
		} catch (Exception e) {
			// Any failure, including a null channelInfo, is only logged, so the tap simply has no
			// effect.
			LogUtils.error(e.toString(), e);
		}
	}
}
