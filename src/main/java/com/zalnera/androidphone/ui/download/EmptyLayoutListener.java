/*
 * ActionCallback bound to a DownloadSeriesSelectActivity. Its onAction has an empty body, so
 * triggering the action has no effect.
 */
package com.zalnera.androidphone.ui.download;

import com.zalnera.androidphone.ui.detail.layout.ActionCallback;

class EmptyLayoutListener implements ActionCallback  {
	
	final DownloadSeriesSelectActivity activity;

	EmptyLayoutListener(DownloadSeriesSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAction() {
	}
}
