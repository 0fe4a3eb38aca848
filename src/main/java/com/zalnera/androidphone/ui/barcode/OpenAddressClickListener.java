package com.zalnera.androidphone.ui.barcode;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the scanned address in the browser and closes the scanner.
 */
class OpenAddressClickListener implements DialogInterface.OnClickListener {
	private final BarcodeScanController controller;
	private final String url;

	OpenAddressClickListener(BarcodeScanController controller, String url) {
		this.controller = controller;
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		controller.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		controller.activity.finish();
	}
}
