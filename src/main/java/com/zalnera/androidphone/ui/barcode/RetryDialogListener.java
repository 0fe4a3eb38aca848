/*
 * Listener for the retry dialog from showRetryDialog: confirm repeats fetchRemoteData and its
 * status request, and cancel calls activity.resetHandler().
 */
package com.zalnera.androidphone.ui.barcode;

import com.zalnera.androidphone.layout.SimpleDialog.OnCustomDialogListener;

	class RetryDialogListener implements OnCustomDialogListener {
		RetryDialogListener(BarcodeScanController main) {
			controller = main;
		}

		@Override
		public void onConfirm() {
			controller.fetchRemoteData();
		}

		@Override
		public void onCancel() {
			controller.activity.resetHandler();
		}

		final BarcodeScanController controller;
	}
