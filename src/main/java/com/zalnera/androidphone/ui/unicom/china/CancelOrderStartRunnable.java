package com.zalnera.androidphone.ui.unicom.china;

import android.view.View;

/**
 * The cancel result page is being read: the page is hidden until CancelOrderHandler answers.
 */
class CancelOrderStartRunnable implements Runnable {
	final ChinaUnicomCancelOrderActivity activity;

	CancelOrderStartRunnable(ChinaUnicomCancelOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.webView.setVisibility(View.INVISIBLE);
	}
}
