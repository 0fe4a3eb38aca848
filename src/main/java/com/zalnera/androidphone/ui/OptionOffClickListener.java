/*
 * Calls the activity's video-quality settings with false when its option view is tapped.
 */
package com.zalnera.androidphone.ui;

import android.view.View;

/* package */class OptionOffClickListener implements View.OnClickListener {

	private final SettingsActivity	activity;

	OptionOffClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.openVideoQualitySettings(false);
	}
}
