/*
 * Opens the medal detail screen for a tapped medal. It passes the medal and the wall's username so
 * that screen can decide whether to claim it.
 */
package com.zalnera.androidphone.ui.tribe.usercenter.medal;

import android.content.Intent;

import com.zalnera.android.data.achievement.Achievement;

class MedalDetailLauncher implements MedalClickCallback {
	final TribeMedalActivity activity;

	MedalDetailLauncher(TribeMedalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMedalClick (boolean isSelf, Achievement medal) {
		if (medal != null) {
			Intent intent = new Intent(activity, TribeMedalGetActivity.class);
			intent.putExtra("EXTRA_MEDAL_DATA", medal);
			intent.putExtra("extra_tribe_username", activity.tribeUsername);
			// The list screen's onActivityResult matches request code 513 to merge the returned
			// medal back into the wall.
			activity.startActivityForResult(intent,
					513);
		}
	}
}
