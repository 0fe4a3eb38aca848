/*
 * Shows a toast with the given text on the about screen. As a Runnable, it can be posted to the UI
 * thread from other threads.
 */
package com.zalnera.androidphone.ui;

import android.widget.Toast;

/* package */class ToastRunnable implements Runnable {

	private final AboutUsActivity	activity;
	private final String			text;

	ToastRunnable(AboutUsActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		Toast.makeText(activity, text, 1000).show();
	}

}
