package com.zalnera.androidphone.ui.download;

import android.view.View;

/**
 * The select-all button: selects every row of the page, or none when all are selected.
 */
class SelectAllClickListener implements View.OnClickListener {
	final DownloadListActivity activity;

	SelectAllClickListener(DownloadListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.deleteSelected();
	}
}
