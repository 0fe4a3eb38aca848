package com.zalnera.androidphone.utils;

/**
 * Build switches of this phone release: what the build ships with. Log output and the
 * network-use warning (a carrier build asks before going online) are off; the game center and the
 * in-app update are on.
 */
public final class FeatureSwitches {

	private static final boolean LOG_ENABLED = false;
	private static final boolean NET_WARNING_ENABLED = false;
	private static final boolean GAME_CENTER_ENABLED = true;
	private static final boolean UPDATE_ENABLED = true;

	private FeatureSwitches() {
	}

	public static boolean isLogEnabled() {
		return LOG_ENABLED;
	}

	public static boolean isNetWarningEnabled() {
		return NET_WARNING_ENABLED;
	}

	public static boolean isGameCenterEnabled() {
		return GAME_CENTER_ENABLED;
	}

	public static boolean isUpdateEnabled() {
		return UPDATE_ENABLED;
	}
}
