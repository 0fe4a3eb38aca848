/*
 * When the about screen's dialog is dismissed, sets the activity's checking flag and cancels the
 * activity's checkConfig so that check stops.
 */
package com.zalnera.androidphone.ui;

import android.content.DialogInterface;

import com.zalnera.android.util.LogUtils;

/* package */class AboutDismissListener implements DialogInterface.OnDismissListener {

	private final AboutUsActivity	activity;

	AboutDismissListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		LogUtils.error("Kim: onDIssmiss");
		activity.checking = true;
		// checkConfig is null until a check has been created.
		if (activity.checkConfig != null) {
			activity.checkConfig.cancel();
		}
	}
}
