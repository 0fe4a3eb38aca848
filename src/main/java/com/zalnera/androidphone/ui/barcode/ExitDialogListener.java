/*
 * Listener for the authorize-success dialog: confirm finishes the capture activity, and cancel
 * does nothing, so the activity stays open.
 */
package com.zalnera.androidphone.ui.barcode;

import com.zalnera.androidphone.layout.SimpleDialog.OnCustomDialogListener;

	class ExitDialogListener implements OnCustomDialogListener {
		ExitDialogListener(BarcodeScanController main) {
			controller = main;
		}

		@Override
		public void onConfirm() {
			controller.activity.finish();
		}

		@Override
		public void onCancel() {
		}

		final BarcodeScanController controller;
	}
