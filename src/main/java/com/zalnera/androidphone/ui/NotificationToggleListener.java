package com.zalnera.androidphone.ui;

import android.view.View;
import android.widget.ToggleButton;

import com.zalnera.android.data.prefs.DisplayPrefs;

/* package */class NotificationToggleListener implements View.OnClickListener {

	private final ToggleButton		toggle;
	private final SettingsActivity	activity;

	NotificationToggleListener(SettingsActivity activity, ToggleButton toggle) {
		this.activity = activity;
		this.toggle = toggle;
	}

	@Override
	public void onClick(View view) {
		// The stored flag is inverted: a checked toggle means rotation off (as SettingsActivity
		// shows it), so unchecking saves rotation enabled as true.
		if (toggle.isChecked()) {
			toggle.setChecked(false);
			DisplayPrefs.setRotateEnabled(activity, true);
		} else {
			toggle.setChecked(true);
			DisplayPrefs.setRotateEnabled(activity, false);
		}
	}
}
