package com.zalnera.android.vas.abtest.cfg;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The A/B test switch of the game download control: when on, game downloads follow the control
 * codes the app store sends (confirm before download, keep the last control). Stored in the app's
 * default preferences under "abtest_game_control", off unless a test group turns it on.
 */
public final class Cfg {

	public static final String KEY = "abtest_game_control";

	private Cfg() {
	}

	public static boolean isEnabled(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY, false);
	}
}
