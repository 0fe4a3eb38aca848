/*
 * Negative button of showScanSuccessDialog; a click calls activity.resetHandler() instead of
 * finishing, unlike FinishClickListener on the same dialog.
 */
package com.zalnera.androidphone.ui.barcode;

import android.content.DialogInterface;

	class RetryClickListener implements DialogInterface.OnClickListener {
		RetryClickListener(BarcodeScanController controller) {
			this.controller = controller;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			this.controller.activity.resetHandler();
		}

		final BarcodeScanController controller;
	}
