/*
 * Click listener holding a WebViewToolBar reference; its onClick body is empty, so clicks have no
 * effect.
 */
package com.zalnera.androidphone.web;

import android.view.View;

class WebViewToolBarClickListener implements View.OnClickListener {

	final WebViewToolBar toolBar;

	WebViewToolBarClickListener(final WebViewToolBar toolBar) {
		this.toolBar = toolBar;
	}

	@Override
	public void onClick(View view) {
	}
}
