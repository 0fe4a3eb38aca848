/*
 * Click listener that opens a share dialog for a fixed URL and text, using the owning web view's
 * context and share listener.
 */
package com.zalnera.androidphone.web;

import android.view.View;

import com.zalnera.androidphone.ui.share.ShareContent;
import com.zalnera.androidphone.ui.share.ShareDialog;
import com.zalnera.androidphone.utils.UrlUtil;

class WebShareClickListener implements View.OnClickListener {

	final CommonWebView webView;

	private final String url;
	private final String content;

	WebShareClickListener(final CommonWebView webView, final String url,
			final String content) {
		this.webView = webView;

		this.url = url;
		this.content = content;
	}

	@Override
	public void onClick(View v) {

		// The shared URL first passes through UrlUtil.removeAppParam, and the text goes in as
		// given.
		ShareContent sc = new ShareContent(4,
				(UrlUtil.removeAppParam(url)), content);

		new ShareDialog(webView.context, sc, webView.shareListener).show();

	}
}
