/*
 * Enables autoplay without Wi-Fi once the warning dialog is confirmed. Cancel leaves it off.
 */
package com.zalnera.androidphone.ui;

import com.zalnera.androidphone.layout.SimpleDialog.OnCustomDialogListener;

/* package */class WifiAutoplayDialogListener implements OnCustomDialogListener {

	private final WifiAutoplayClickListener	parent;

	WifiAutoplayDialogListener(WifiAutoplayClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onConfirm() {
		parent.activity.setMobileAutoplayEnabled(true);
	}

	@Override
	public void onCancel() {
	}

}
