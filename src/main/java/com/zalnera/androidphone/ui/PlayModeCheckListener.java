/*
 * Maps the chosen playback radio button to a stored play mode. Hard maps to 2 and soft to 1.
 */
package com.zalnera.androidphone.ui;

import android.widget.RadioGroup;

import com.zalnera.android.data.prefs.DisplayPrefs;
import com.zalnera.vas.gamecenter.R;

/* package */class PlayModeCheckListener implements RadioGroup.OnCheckedChangeListener {

	private final SettingsActivity	activity;

	PlayModeCheckListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other checked id, including -1 when the group is cleared, stores mode 0.
		int mode = 0;
		if (checkedId == R.id.setting_play_hard) {
			mode = 2;
		} else if (checkedId == R.id.setting_play_soft) {
			mode = 1;
		}
		DisplayPrefs.setPlayMode(mode, activity);
	}
}
