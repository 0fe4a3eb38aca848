package com.zalnera.android.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalnera.android.data.common.DataCommon;

/**
 * 设置: the user's play, display, danmu and push settings, kept in the app's preferences.
 */
public class DisplayPrefs {
	private static final String NAME = "display_prefs";

	private static final String KEY_MODE = "mode";
	private static final String KEY_PAUSE_TIME = "activity_onpause";
	private static final String KEY_DECODE_MODE = "decode_mode";
	private static final String KEY_PLAY_QUALITY = "play_quality";
	private static final String KEY_DOWNLOAD_QUALITY = "download_quality";
	private static final String KEY_SCREEN_MODE = "screen_mode";
	private static final String KEY_DANMU_SWITCH = "danmu_switch";
	private static final String KEY_DANMU_POSITION = "danmu_position";
	private static final String KEY_DANMU_OVERLAP = "danmu_overlap";
	private static final String KEY_AUDIO_TIP = "audio_tip_shown";
	private static final String KEY_RECEIVE_PUSH = "receive_push";
	private static final String KEY_BACKGROUND_PUSH = "background_push";
	private static final String KEY_BACKGROUND_PLAY = "background_play";
	private static final String KEY_NOTIFICATION_DISABLED = "notification_disabled";
	private static final String KEY_ROTATE = "rotate";
	private static final String KEY_SKIP = "skip_head";
	private static final String KEY_PLAYER_TYPE = "default_player_type";

	private static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	private static void put(Context context, String key, Object value) {
		SharedPreferences.Editor editor = prefs(context).edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else {
			editor.putString(key, (String) value);
		}
		editor.apply();
	}

	/** The stored display mode (1 when the app last ran in mode 1). */
	public static int loadState(Context context) {
		return prefs(context).getInt(KEY_MODE, 0);
	}

	public static void setMode(Context context, int mode) {
		put(context, KEY_MODE, mode);
	}

	public static void savePauseTime(Context context) {
		put(context, KEY_PAUSE_TIME, System.currentTimeMillis());
	}

	public static long getPauseTime(Context context) {
		return prefs(context).getLong(KEY_PAUSE_TIME, 0);
	}

	/** 解码方式: 0 default, 1 soft, 2 hard */
	public static int getDecodeMode(Context context) {
		return prefs(context).getInt(KEY_DECODE_MODE, 0);
	}

	public static void setPlayMode(int mode, Context context) {
		put(context, KEY_DECODE_MODE, mode);
	}

	public static int getPlayQuality(Context context) {
		return prefs(context).getInt(KEY_PLAY_QUALITY, 0);
	}

	public static void setPlayQuality(Context context, int type) {
		put(context, KEY_PLAY_QUALITY, type);
	}

	public static int getDownloadQuality(Context context) {
		return prefs(context).getInt(KEY_DOWNLOAD_QUALITY, 0);
	}

	public static void setDownloadQuality(Context context, int type) {
		put(context, KEY_DOWNLOAD_QUALITY, type);
	}

	public static void saveScreenMode(Context context, int mode) {
		put(context, KEY_SCREEN_MODE, mode);
	}

	/** The full-screen scale is the saved screen mode. */
	public static int getFullScreenScale(Context context) {
		return prefs(context).getInt(KEY_SCREEN_MODE, 0);
	}

	public static int getDisplayScale(Context context) {
		return getFullScreenScale(context);
	}

	/** "true"/"false" as the user set it; null while the user never chose. */
	public static String getDanmuSetting(Context context) {
		return prefs(context).getString(KEY_DANMU_SWITCH, null);
	}

	public static void setDanmuSwitch(Context context, String on) {
		put(context, KEY_DANMU_SWITCH, on);
	}

	public static int getDanmuPosition(Context context) {
		return prefs(context).getInt(KEY_DANMU_POSITION, 0);
	}

	public static boolean isDanmuOverlap(Context context) {
		return prefs(context).getBoolean(KEY_DANMU_OVERLAP, false);
	}

	public static boolean isAudioTipShown(Context context) {
		return prefs(context).getBoolean(KEY_AUDIO_TIP, false);
	}

	public static void setAudioTipShown(Context context) {
		put(context, KEY_AUDIO_TIP, true);
	}

	public static boolean isReceivePushEnabled(Context context) {
		return prefs(context).getBoolean(KEY_RECEIVE_PUSH, true);
	}

	public static void setReceivePushEnabled(Context context, boolean enabled) {
		put(context, KEY_RECEIVE_PUSH, enabled);
	}

	public static boolean isBackgroundPushEnabled(Context context) {
		return prefs(context).getBoolean(KEY_BACKGROUND_PUSH, true);
	}

	public static void setBackgroundPushEnabled(Context context, boolean enabled) {
		put(context, KEY_BACKGROUND_PUSH, enabled);
	}

	public static void setBackgroundPlayEnabled(Context context, boolean enabled) {
		put(context, KEY_SKIP, enabled);
	}

	public static void setNotificationDisabled(Context context, boolean disabled) {
		put(context, KEY_NOTIFICATION_DISABLED, disabled);
	}

	/** Push messages are shown when the user receives push and did not turn notifications off. */
	public static boolean isPushAllowed(Context context) {
		return isReceivePushEnabled(context) && !prefs(context).getBoolean(KEY_NOTIFICATION_DISABLED, false);
	}

	/** Push serves the phone platforms. */
	public static boolean isPushSupported(Context context) {
		return DataCommon.platform == DataCommon.PLATFORM.ANDROID_PHONE || DataCommon.platform == DataCommon.PLATFORM.ANDROID3;
	}

	public static boolean isRotateEnabled(Context context) {
		return prefs(context).getBoolean(KEY_ROTATE, true);
	}

	public static void setRotateEnabled(Context context, boolean enabled) {
		put(context, KEY_ROTATE, enabled);
	}

	public static boolean isSkipEnabled(Context context) {
		return prefs(context).getBoolean(KEY_SKIP, true);
	}

	public static boolean isSkipHeadEnabled(Context context) {
		return isSkipEnabled(context);
	}

	/** 默认播放器: 0 as the stream asks, 1 full player, 2 half player */
	public static int getDefaultPlayerType(Context context) {
		return prefs(context).getInt(KEY_PLAYER_TYPE, 0);
	}
}
