/*
 * Enables downloads without Wi-Fi once the warning dialog is confirmed. Cancel leaves it off.
 */
package com.zalnera.androidphone.ui;

import com.zalnera.androidphone.layout.SimpleDialog.OnCustomDialogListener;

/* package */class WifiDownloadDialogListener implements OnCustomDialogListener {

	private final WifiDownloadClickListener	parent;

	WifiDownloadDialogListener(WifiDownloadClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onConfirm() {
		parent.activity.setMobileDownloadEnabled(true);
	}

	@Override
	public void onCancel() {
	}

}
