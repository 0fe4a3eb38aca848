/*
 * Cancels a pending JavaScript prompt when its Cancel button is pressed, ending the wait of the
 * page's prompt() call.
 */
package com.zalnera.androidphone.web;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

class JsPromptCancelListener implements DialogInterface.OnClickListener {
	final CommonWebChromeClient chromeClient;
	private final JsPromptResult result;

	JsPromptCancelListener(CommonWebChromeClient chromeClient, JsPromptResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		result.cancel();
	}
}
