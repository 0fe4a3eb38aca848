/*
 * Negative button of the fallback scan-result dialog; a click calls activity.resetHandler(), and
 * AlertDialog dismisses itself.
 */
package com.zalnera.androidphone.ui.barcode;

import android.content.DialogInterface;

	class CancelClickListener implements DialogInterface.OnClickListener {
		CancelClickListener(BarcodeScanController controller) {
			this.controller = controller;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			this.controller.activity.resetHandler();
		}

		final BarcodeScanController controller;
	}
