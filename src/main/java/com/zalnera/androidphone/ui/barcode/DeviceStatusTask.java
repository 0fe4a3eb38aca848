/*
 * Runnable queued when the authorize dialog is cancelled; it sends status 3 for the current qrId
 * and ignores the result.
 */
package com.zalnera.androidphone.ui.barcode;

class DeviceStatusTask implements Runnable {
	DeviceStatusTask(AuthorizeDialogListener dialogListener) {
		parent = dialogListener;
	}

	@Override
	public void run() {
		parent.controller.queryQrStatus(3);
	}

	final AuthorizeDialogListener parent;
}
