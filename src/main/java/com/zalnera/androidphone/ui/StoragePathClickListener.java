/*
 * Selects the internal save location without a dialog. It stores the path fixed when the listener
 * was built.
 */
package com.zalnera.androidphone.ui;

import android.view.View;

import com.zalnera.androidphone.ui.download.DownloadConfigHelper;

/* package */class StoragePathClickListener implements View.OnClickListener {

	private final String			path;
	private final SettingsActivity	activity;

	StoragePathClickListener(SettingsActivity activity, String path) {
		this.activity = activity;
		this.path = path;
	}

	@Override
	public void onClick(View view) {
		activity.extChecked.setChecked(false);
		activity.intChecked.setChecked(true);
		DownloadConfigHelper.create(activity).setStorageDirectory(path);
	}
}
