/*
 * Toggles the DMC setting on each tap and mirrors the new value on the toggle. It then starts or
 * stops DMC through DMCUIReceiver and logs how long that call took.
 */
package com.zalnera.androidphone.ui;

import android.os.SystemClock;
import android.view.View;
import android.widget.ToggleButton;

import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.download.DownloadConfigHelper;
import com.zalnera.androidphone.ui.ms.dmc.DMCUIReceiver;

/* package */class DlnaToggleListener implements View.OnClickListener {

	private final DownloadConfigHelper	downloadManager;
	private final SettingsActivity		activity;
	private final ToggleButton			toggle;

	DlnaToggleListener(SettingsActivity activity, DownloadConfigHelper downloadManager, ToggleButton toggle) {
		this.activity = activity;
		this.downloadManager = downloadManager;
		this.toggle = toggle;
	}

	@Override
	public void onClick(View view) {
		// The stored setting, not the toggle's state, is the source of truth, so the toggle is
		// resynced with it.
		boolean setDmc = !downloadManager.isDmcEnabled();
		downloadManager.setDmcEnabled(setDmc);
		toggle.setChecked(setDmc);

		// elapsedRealtime is monotonic, so the measured duration is unaffected by clock changes.
		long start = SystemClock.elapsedRealtime();

		// Whether DMC runs depends on isDmcActive rather than on the flag just written.
		if (downloadManager.isDmcActive()) {
			DMCUIReceiver.startDmc(activity);
		} else {
			DMCUIReceiver.stopDmc(activity);
		}

		long end = SystemClock.elapsedRealtime();
		LogUtils.error("DLNASdk_app SettingsActivity start dmc? or stop dmc?: comsume time=" + (end - start));
	}
}
