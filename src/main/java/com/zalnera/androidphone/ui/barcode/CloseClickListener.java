/*
 * Confirm button of the offline dialogs from showOfflineDialog; a click finishes the capture
 * activity.
 */
package com.zalnera.androidphone.ui.barcode;

import android.content.DialogInterface;

	class CloseClickListener implements DialogInterface.OnClickListener {
		CloseClickListener(BarcodeScanController controller) {
			this.controller = controller;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			controller.activity.finish();
		}

		final BarcodeScanController controller;
	}
