/*
 * Cancels the pending JavaScript result when its dialog is dismissed without a button; the alert,
 * confirm and prompt dialogs all use it.
 */
package com.zalnera.androidphone.web;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmCancelListener implements DialogInterface.OnCancelListener {
	final CommonWebChromeClient chromeClient;
	private final JsResult result;

	JsConfirmCancelListener(CommonWebChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
	}
	
	public void onCancel(DialogInterface dialog) {
		result.cancel();
	}
}
