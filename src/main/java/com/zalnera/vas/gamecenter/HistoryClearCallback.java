/*
 * Callback passed with loadUrlWithListener. When invoked with the activity's clearHistory flag
 * set, it clears the web view's history and resets the flag, so it acts only once per request.
 */
package com.zalnera.vas.gamecenter;

import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.web.ClickCallback;

class HistoryClearCallback implements ClickCallback {

	final CategoryWebActivity activity;

	HistoryClearCallback(CategoryWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick() {
		if (activity.clearHistory && activity.webView != null) {
			activity.webView.clearHistory();
			LogUtils.debug("vivi_webview_clearHistory:"
					+ activity.clearHistory);
			activity.clearHistory = false;
		}
	}

}
