package com.zalnera.androidphone.web;

/**
 * Told by CommonWebView when the page it shows has a title.
 */
public interface WebViewCallback {

	void setTitle(String title);
}
