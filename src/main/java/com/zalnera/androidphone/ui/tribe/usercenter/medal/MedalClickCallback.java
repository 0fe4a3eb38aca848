/*
 * Receives a tapped medal and whether the wall is the viewer's own.
 */
package com.zalnera.androidphone.ui.tribe.usercenter.medal;

import com.zalnera.android.data.achievement.Achievement;

public interface MedalClickCallback {
	public void onMedalClick (boolean isSelf, Achievement medal);
}
