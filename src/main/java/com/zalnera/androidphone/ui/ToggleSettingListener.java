/*
 * Saves the background-push preference whenever its checkbox changes. This includes changes made
 * in code, such as through ToggleClickListener.
 */
package com.zalnera.androidphone.ui;

import android.widget.CompoundButton;

import com.zalnera.android.data.prefs.DisplayPrefs;

/* package */class ToggleSettingListener implements CompoundButton.OnCheckedChangeListener {

	private final SettingsActivity	activity;

	ToggleSettingListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		DisplayPrefs.setBackgroundPushEnabled(activity, isChecked);
	}

}
