/*
 * Completes the switch to the external save location once the warning is confirmed. It checks
 * external, unchecks internal and stores the activity's storagePath as the download directory.
 */
package com.zalnera.androidphone.ui;

import com.zalnera.androidphone.layout.SimpleDialog.OnCustomDialogListener;
import com.zalnera.androidphone.ui.download.DownloadConfigHelper;

/* package */class SaveLocationDialogListener implements OnCustomDialogListener {

	private final SaveLocationClickListener	parent;

	SaveLocationDialogListener(SaveLocationClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onConfirm() {
		parent.activity.extChecked.setChecked(true);
		parent.activity.intChecked.setChecked(false);
		DownloadConfigHelper.create(parent.activity).setStorageDirectory(parent.activity.storagePath);
	}

	/**
	 * Cancel leaves both options and the stored directory as they were.
	 */
	@Override
	public void onCancel() {
	}

}
