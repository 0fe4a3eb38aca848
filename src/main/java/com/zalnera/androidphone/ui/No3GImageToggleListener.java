/*
 * Flips the setting that turns off images on 3G on each tap. It saves the inverse of the toggle's
 * current state through ConfigUtil, then updates the toggle to match.
 */
package com.zalnera.androidphone.ui;

import android.view.View;
import android.widget.ToggleButton;

import com.zalnera.android.util.ConfigUtil;

/* package */class No3GImageToggleListener implements View.OnClickListener {

	private final SettingsActivity	activity;

	private final ToggleButton		toggle;

	No3GImageToggleListener(SettingsActivity activity, ToggleButton toggle) {
		this.activity = activity;
		this.toggle = toggle;
	}

	@Override
	public void onClick(View view) {
		// Read once before writing, so a checked toggle stores false and becomes unchecked.
		boolean isChecked = toggle.isChecked();
		ConfigUtil.set3GNoImage(activity, !isChecked);
		toggle.setChecked(!isChecked);
	}
}
