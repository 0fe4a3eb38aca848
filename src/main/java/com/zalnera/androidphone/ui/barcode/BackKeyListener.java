/*
 * Back-key listener for the offline dialogs. The back key resets the activity's handler and
 * dismisses the dialog, and returning true consumes the key; other keys return false.
 */
package com.zalnera.androidphone.ui.barcode;

import android.content.DialogInterface;
import android.view.KeyEvent;

	class BackKeyListener implements DialogInterface.OnKeyListener {
		BackKeyListener(BarcodeScanController controller) {
			this.controller = controller;
		}

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			boolean handled = false;
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				handled = true;
				this.controller.activity.resetHandler();
				dialog.dismiss();
			}
			return handled;
		}

		final BarcodeScanController controller;
	}
