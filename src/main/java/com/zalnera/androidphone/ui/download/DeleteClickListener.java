package com.zalnera.androidphone.ui.download;

import android.view.View;

/**
 * The delete button: deletes the selected rows and leaves edit mode.
 */
class DeleteClickListener implements View.OnClickListener {
	final DownloadListActivity activity;

	DeleteClickListener(DownloadListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.cancelEdit();
	}
}
