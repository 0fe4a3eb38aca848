package com.zalnera.android.gamecenter;

import android.content.Context;

/**
 * What the game center tells the host app: the number of its news not yet seen, shown as the red
 * dot of its entrances (kept in the game center's preferences).
 */
public class GCSharedPreferences {

	static final String KEY_ENTRANCE_NUMBER_TIPS = "KEY_ENTRANCE_NUMBER_TIPS";

	public static int getEntranceNumberTips(Context context) {
		return SharedPreferencesUtils.getInt(context, SharedPreferencesUtils.prefsName, KEY_ENTRANCE_NUMBER_TIPS, 0);
	}
}
