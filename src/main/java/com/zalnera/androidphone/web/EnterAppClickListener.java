package com.zalnera.androidphone.web;

import android.app.Activity;
import android.view.View;

/**
 * The "enter the app" button of a start-up page shown in the web view: it closes the page's screen,
 * which leaves the user on the app's main screen.
 */
class EnterAppClickListener implements View.OnClickListener {

	final CommonWebView webView;

	EnterAppClickListener(CommonWebView webView) {
		this.webView = webView;
	}

	@Override
	public void onClick(View v) {
		if (webView.context instanceof Activity) {
			((Activity) webView.context).finish();
		}
	}
}
