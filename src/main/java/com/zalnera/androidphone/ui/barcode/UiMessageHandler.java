/*
 * Handler for the login-code status outcome: 16 hides the progress view and shows a retry dialog
 * with the text in obj, and 15 hides it and shows the authorize-success dialog.
 */
package com.zalnera.androidphone.ui.barcode;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class UiMessageHandler extends Handler {
	UiMessageHandler(BarcodeScanController main) {
		controller = main;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 16:
			// Both cases are skipped once the activity is finishing, so no dialog is opened for a
			// closing activity.
			if (!controller.activity.isFinishing()) {
				controller.activity.getProgressView().setVisibility(View.GONE);
				String body = (String) msg.obj;
				controller.showRetryDialog(body);
			}
			break;
		case 15:
			if (!controller.activity.isFinishing()) {
				controller.activity.getProgressView().setVisibility(View.GONE);
				controller.showAuthorizeSuccess();
			}
			break;
		default:
			break;
		}
	}

	final BarcodeScanController controller;
}
