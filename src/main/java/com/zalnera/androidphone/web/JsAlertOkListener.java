/*
 * Confirms the page's alert when the dialog button is pressed, letting the blocked alert() call in
 * the page return.
 */
package com.zalnera.androidphone.web;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertOkListener implements DialogInterface.OnClickListener {
	private final JsResult result;

	final CommonWebChromeClient chromeClient;
	
	JsAlertOkListener(CommonWebChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
	}

	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
