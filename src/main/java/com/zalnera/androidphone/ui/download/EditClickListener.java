package com.zalnera.androidphone.ui.download;

import android.view.View;

/**
 * The edit button: into edit mode, or out of it when editing.
 */
class EditClickListener implements View.OnClickListener {
	final DownloadListActivity activity;

	EditClickListener(DownloadListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setEditMode(!activity.editing);
	}
}
