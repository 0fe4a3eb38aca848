/*
 * Flips the receive-push checkbox on each tap and passes the new state to the activity's
 * setPushEnabled.
 */
package com.zalnera.androidphone.ui;

import android.view.View;

/* package */class CheckableToggleClickListener implements View.OnClickListener {

	private final SettingsActivity	activity;

	CheckableToggleClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Reads the state before changing it, so checked always leads to false and unchecked to
		// true.
		if (activity.receivePushCheckbox.isChecked()) {
			activity.receivePushCheckbox.setChecked(false);
			activity.setPushEnabled(false);
		} else {
			activity.receivePushCheckbox.setChecked(true);
			activity.setPushEnabled(true);
		}
	}
}
