package com.zalnera.androidphone.ui.unicom.china;

import android.view.View;

/**
 * The order result page is being read: the page is hidden until the answer (OrderHandler shows it
 * again when the order was not taken).
 */
class OrderStartRunnable implements Runnable {
	final ChinaUnicomOrderActivity activity;

	OrderStartRunnable(ChinaUnicomOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.webView.setVisibility(View.INVISIBLE);
	}
}
