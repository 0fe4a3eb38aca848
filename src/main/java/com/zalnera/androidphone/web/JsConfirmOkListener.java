/*
 * Confirms a pending JavaScript confirm() when the dialog's positive button is pressed, so the
 * page's call returns true.
 */
package com.zalnera.androidphone.web;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmOkListener implements DialogInterface.OnClickListener {
	final CommonWebChromeClient chromeClient;
	private final JsResult result;

	JsConfirmOkListener(CommonWebChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
	}

	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
