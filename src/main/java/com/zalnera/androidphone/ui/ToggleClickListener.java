/*
 * Flips the background-push checkbox on each tap. Storing the value is left to the checkbox's
 * change listener, which setChecked notifies.
 */
package com.zalnera.androidphone.ui;

import android.view.View;

/* package */class ToggleClickListener implements View.OnClickListener {

	private final SettingsActivity	activity;

	ToggleClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.backgroundPushCheckbox.isChecked()) {
			activity.backgroundPushCheckbox.setChecked(false);
		} else {
			activity.backgroundPushCheckbox.setChecked(true);
		}
	}
}
