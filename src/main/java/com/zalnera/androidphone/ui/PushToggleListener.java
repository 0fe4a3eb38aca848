/*
 * Saves the receive-push preference when its switch changes, then starts or stops the push
 * service.
 */
package com.zalnera.androidphone.ui;

import android.widget.CompoundButton;

import com.zalnera.android.data.prefs.DisplayPrefs;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.push.getui.PushReceiver;
import com.zalnera.androidphone.ui.download.DownloadConfigHelper;

/* package */class PushToggleListener implements CompoundButton.OnCheckedChangeListener {

	private final SettingsActivity	activity;

	PushToggleListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Saved first, so the check below reads the new value.
		DisplayPrefs.setReceivePushEnabled(activity, isChecked);

		// The service runs only when push is also open in the download config. Either flag being
		// off stops it.
		if (DownloadConfigHelper.create(activity).isPushOpen() && DisplayPrefs.isReceivePushEnabled(activity)) {
			LogUtils.error("push server start");
			// 开启服务
			PushReceiver.startPushService(activity.getApplicationContext());
		} else {
			// 关闭服务
			PushReceiver.stopPushService(activity.getApplicationContext());
		}
	}

}
