/*
 * Calls the activity's video-quality settings with true when its option view is tapped.
 */
package com.zalnera.androidphone.ui;

import android.view.View;

/* package */class OptionOnClickListener implements View.OnClickListener {

	private final SettingsActivity	activity;

	OptionOnClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.openVideoQualitySettings(true);
	}
}
