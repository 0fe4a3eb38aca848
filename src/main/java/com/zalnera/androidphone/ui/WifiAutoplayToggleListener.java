/*
 * Flips the Wi-Fi autoplay setting on each tap. It saves the inverse of the toggle's state through
 * ConfigUtil, then updates the toggle.
 */
package com.zalnera.androidphone.ui;

import android.view.View;
import android.widget.ToggleButton;

import com.zalnera.android.util.ConfigUtil;

/* package */class WifiAutoplayToggleListener implements View.OnClickListener {

	private final SettingsActivity	activity;

	private final ToggleButton		toggle;

	WifiAutoplayToggleListener(SettingsActivity activity, ToggleButton toggle) {
		this.activity = activity;
		this.toggle = toggle;
	}

	@Override
	public void onClick(View view) {
		// Read once before writing, so checked stores false and becomes unchecked.
		boolean isChecked = toggle.isChecked();
		ConfigUtil.setWifiAutoplayEnabled(activity, !isChecked);
		toggle.setChecked(!isChecked);
	}
}
