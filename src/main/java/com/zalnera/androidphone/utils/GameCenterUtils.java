package com.zalnera.androidphone.utils;

import android.content.Context;

import com.zalnera.android.gamecenter.GCSharedPreferences;

/**
 * Whether the game center entry shows its red tip.
 */
public final class GameCenterUtils {

	private GameCenterUtils() {
	}

	/**
	 * True when the game center is in this build and it has unseen entrance tips.
	 */
	public static boolean shouldShowGameCenterTips(Context context) {
		return FeatureSwitches.isGameCenterEnabled() && GCSharedPreferences.getEntranceNumberTips(context) > 0;
	}
}
