package com.zalnera.androidphone.ui.download;

/**
 * The selection of the current page sets the delete button (count) and the select-all button.
 */
class TabCallback implements ItemSelectionListener {
	final DownloadListActivity activity;

	TabCallback(DownloadListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelectionChanged() {
		activity.refreshTabs();
	}

	@Override
	public void onItemChecked(int count, boolean allSelected) {
		activity.updateDeleteButton(count, allSelected);
	}
}
