package com.zalnera.androidphone.ui.download;

import android.view.View;

/**
 * The back button of the title bar.
 */
class BackClickListener implements View.OnClickListener {
	final DownloadListActivity activity;

	BackClickListener(DownloadListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
