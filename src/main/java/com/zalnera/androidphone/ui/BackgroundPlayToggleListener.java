/*
 * Flips the background-play toggle on each tap and saves the new state to DisplayPrefs. For
 * example, a checked toggle becomes unchecked and stores false.
 */
package com.zalnera.androidphone.ui;

import android.view.View;
import android.widget.ToggleButton;

import com.zalnera.android.data.prefs.DisplayPrefs;

/* package */class BackgroundPlayToggleListener implements View.OnClickListener {

	private final ToggleButton		toggle;
	private final SettingsActivity	activity;

	BackgroundPlayToggleListener(SettingsActivity activity, ToggleButton toggle) {
		this.activity = activity;
		this.toggle = toggle;
	}

	@Override
	public void onClick(View view) {

		// The toggle's current state decides the new one, and the saved value always equals the
		// state just set.
		if (toggle.isChecked()) {
			toggle.setChecked(false);
			DisplayPrefs.setBackgroundPlayEnabled(activity, false);
		} else {
			toggle.setChecked(true);
			DisplayPrefs.setBackgroundPlayEnabled(activity, true);
		}

	}
}
