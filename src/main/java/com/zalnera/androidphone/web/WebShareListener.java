/*
 * Share callback that turns share results into a toast through ShareUtils, using the owning web
 * view's context.
 */
package com.zalnera.androidphone.web;

import com.zalnera.androidphone.ui.share.ShareCallback;
import com.zalnera.androidphone.ui.share.ShareUtils;

class WebShareListener implements ShareCallback {

	final CommonWebView webView;

	WebShareListener(final CommonWebView webView) {
		this.webView = webView;
	}

	/**
	 * OAuth results are ignored here.
	 */
	@Override
	public void onOAuthResult(int type, String result) {
	}

	@Override
	public void onShareResult(int type, int resCode, String message) {
		ShareUtils.showResultToast(webView.context, type, resCode);
	}
}
