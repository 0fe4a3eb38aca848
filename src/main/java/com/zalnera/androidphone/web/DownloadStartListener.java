package com.zalnera.androidphone.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.zalnera.android.util.LogUtils;

/**
 * A file link in the web view is handed to the app that opens such links (the browser downloads it).
 */
class DownloadStartListener implements DownloadListener {

	final CommonWebView webView;

	DownloadStartListener(CommonWebView webView) {
		this.webView = webView;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			webView.context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			LogUtils.error("no app opens " + url);
		}
	}
}
