/*
 * Positive button of showScanSuccessDialog; a click finishes the capture activity, while
 * RetryClickListener on the same dialog resets the handler instead.
 */
package com.zalnera.androidphone.ui.barcode;

import android.content.DialogInterface;

	class FinishClickListener implements DialogInterface.OnClickListener {
		FinishClickListener(BarcodeScanController controller) {
			this.controller = controller;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			controller.activity.finish();
		}

		final BarcodeScanController controller;
	}
