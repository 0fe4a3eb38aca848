package com.zalnera.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.data.model.BaseLocalModel;
import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.network.ParseUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The app's settings, in two stores. "global_config" holds the global config that downloadConfig
 * fetches at start (server lists, feature switches, timeouts, campaign times): a flat JSON object
 * whose lists are JSON arrays. "config_local" holds what this device chose: the user's toggles of the
 * Settings screen (Wi-Fi/mobile autoplay, mobile download, no images on mobile networks, exit
 * download), the hosts that answered last, the campaign times already seen, P2P and DLNA state.
 * Both are SharedPreferences, so they outlive a restart.
 */
public class ConfigUtil {
	private static final String GLOBAL = "global_config";
	private static final String LOCAL = "config_local";
	/** Seconds, when the config names none. */
	private static final int DEFAULT_HTTP_TIMEOUT = 30;

	private static SharedPreferences prefs(Context context, String name) {
		return context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	private static String global(Context context, String key, String def) {
		return prefs(context, GLOBAL).getString(key, def);
	}

	private static int globalInt(Context context, String key, int def) {
		return ParseUtil.parseInt(global(context, key, null), def);
	}

	private static boolean globalBool(Context context, String key, boolean def) {
		String v = global(context, key, null);
		return v == null ? def : "1".equals(v) || "true".equalsIgnoreCase(v);
	}

	private static String[] globalList(Context context, String key) {
		String v = global(context, key, "");
		return TextUtils.isEmpty(v) ? new String[0] : v.split(",");
	}

	private static String local(Context context, String key, String def) {
		return prefs(context, LOCAL).getString(key, def);
	}

	private static boolean localBool(Context context, String key, boolean def) {
		return prefs(context, LOCAL).getBoolean(key, def);
	}

	private static void putLocal(Context context, String key, Object value) {
		SharedPreferences.Editor editor = prefs(context, LOCAL).edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else {
			editor.putString(key, value == null ? null : value.toString());
		}
		editor.apply();
	}

	// ---- the global config ----

	/**
	 * Fetches the global config for the platform and release channel and stores it in place of the
	 * old one; on failure the stored config stays. Runs on the calling thread.
	 */
	public static boolean downloadConfig(Context context, String url, String platform, String channel) {
		Bundle params = new Bundle();
		params.putString("platform", platform);
		params.putString("channel", channel);
		params.putString("version", PackageUtils.getVersionName(context));
		BaseLocalModel model = HttpUtils.httpGet(url, params, getHttpTimeout(context) * 1000, true);
		if (model.getErrorCode() != 200 || TextUtils.isEmpty(model.getData())) {
			LogUtils.error("downloadConfig failed: " + model.getErrorCode());
			return false;
		}
		try {
			JSONObject json = new JSONObject(model.getData());
			SharedPreferences.Editor editor = prefs(context, GLOBAL).edit().clear();
			for (Iterator<String> keys = json.keys(); keys.hasNext();) {
				String key = keys.next();
				Object value = json.get(key);
				if (value instanceof JSONArray) {
					JSONArray array = (JSONArray) value;
					StringBuilder sb = new StringBuilder();
					for (int i = 0; i < array.length(); i++) {
						sb.append(i > 0 ? "," : "").append(array.get(i));
					}
					value = sb.toString();
				}
				editor.putString(key, value.toString());
			}
			editor.apply();
			return true;
		} catch (JSONException e) {
			LogUtils.error("downloadConfig: bad config", e);
			return false;
		}
	}

	public static String[] getEpgUrls(Context context) {
		return globalList(context, "epg_urls");
	}

	public static String[] getPlayUrls(Context context) {
		return globalList(context, "play_urls");
	}

	public static String getEPGFailover(Context context) {
		return global(context, "epg_failover", "");
	}

	public static String getPlayFailover(Context context) {
		return global(context, "play_failover", "");
	}

	/** The carrier's free-traffic proxy (empty: none). */
	public static String getUnicomIP(Context context) {
		return global(context, "unicom_ip", "");
	}

	/** Seconds. */
	public static int getHttpTimeout(Context context) {
		return globalInt(context, "http_timeout", DEFAULT_HTTP_TIMEOUT);
	}

	public static String getAppStartLogo(Context context) {
		return global(context, "app_start_logo", "");
	}

	public static String getAppStartManualUrl(Context context) {
		return global(context, "app_start_manual_url", "");
	}

	public static String[] getAvailableSiteId(Context context) {
		return globalList(context, "available_site_id");
	}

	public static String getBlackChannels(Context context, String def) {
		return global(context, "black_channels", def);
	}

	public static String getCldMode(Context context, String def) {
		return global(context, "cld_mode", def);
	}

	public static int getDMCStatus(Context context) {
		return globalInt(context, "dmc_status", 1);
	}

	/** Seconds of a free preview ("limitDuration" of play requests). */
	public static int getDuration(Context context) {
		return globalInt(context, "duration", 0);
	}

	public static int getLocalFullPlayer(Context context) {
		return globalInt(context, "local_full_player", 0);
	}

	public static String getMobliePhone(Context context) {
		return global(context, "mobile_phone", "");
	}

	public static String getMoblieSms(Context context) {
		return global(context, "mobile_sms", "");
	}

	public static int getOnlineDelaySeconds(Context context) {
		return globalInt(context, "online_delay_seconds", 0);
	}

	public static int getOnlinePeriodMinutes(Context context) {
		return globalInt(context, "online_period_minutes", 5);
	}

	public static int getP2pNetMode(Context context) {
		return globalInt(context, "p2p_net_mode", 0);
	}

	public static int get3GP2pNetMode(Context context) {
		return globalInt(context, "p2p_3g_net_mode", 0);
	}

	/** Minutes between push checks. */
	public static int getPushPeriod(Context context) {
		return globalInt(context, "push_period", 30);
	}

	public static boolean isPushOpen(Context context) {
		return globalBool(context, "push_open", true);
	}

	public static long getStartTime(Context context) {
		return ParseUtil.parseLong(global(context, "start_time", null), 0L);
	}

	public static int getUserTypeSetting(Context context) {
		return globalInt(context, "user_type_setting", 0);
	}

	/** Whether the config lets downloads and play use a mobile network at all. */
	public static boolean isAllowMobileNetwork(Context context) {
		return globalBool(context, "allow_mobile_network", true);
	}

	public static boolean isAppRencommendEnabled(Context context) {
		return globalBool(context, "app_recommend_enabled", true);
	}

	public static boolean isLiveSeekbackEnable(Context context) {
		return globalBool(context, "live_seekback_enable", true);
	}

	public static boolean isShowMobile(Context context) {
		return globalBool(context, "show_mobile", false);
	}

	public static boolean isShowSamsungS6(Context context) {
		return globalBool(context, "show_samsung_s6", false);
	}

	/** The banner of the VIP purchase screen (vip_buy_ad: {"imageUrl", "link"}), or null when the config has none. */
	public static ActionParams getVipBuyAdInfo(Context context) {
		String v = global(context, "vip_buy_ad", null);
		if (TextUtils.isEmpty(v)) {
			return null;
		}
		try {
			JSONObject json = new JSONObject(v);
			ActionParams params = new ActionParams();
			params.imageUrl = json.optString("imageUrl");
			params.link = json.optString("link");
			return params;
		} catch (JSONException e) {
			return null;
		}
	}

	// ---- campaign times: the server's time of the latest campaign, and the one this device saw ----

	public static String get818ActTime(Context context) {
		return global(context, "act_818_time", "");
	}

	public static String get818ActTimeLocal(Context context) {
		return local(context, "act_818_time", "");
	}

	public static void set818ActTimeLocal(Context context) {
		putLocal(context, "act_818_time", get818ActTime(context));
	}

	public static String getDiscoverActTime(Context context) {
		return global(context, "discover_act_time", "");
	}

	public static String getDiscoverActTimeLocal(Context context) {
		return local(context, "discover_act_time", "");
	}

	public static void setDiscoverActTimeLocal(Context context) {
		putLocal(context, "discover_act_time", getDiscoverActTime(context));
	}

	public static String getDiscoverMusicTime(Context context) {
		return global(context, "discover_music_time", "");
	}

	public static String getDiscoverMusicTimeLocal(Context context) {
		return local(context, "discover_music_time", "");
	}

	public static void setDiscoverMusicTimeLocal(Context context) {
		putLocal(context, "discover_music_time", getDiscoverMusicTime(context));
	}

	// ---- hosts that answered last ----

	public static String getEPGFirst(Context context) {
		return local(context, "epg_first", "");
	}

	public static void setEPGFirst(Context context, String host) {
		putLocal(context, "epg_first", host);
	}

	public static String getPlayFirst(Context context) {
		return local(context, "play_first", "");
	}

	public static void setPlayFirst(Context context, String host) {
		putLocal(context, "play_first", host);
	}

	// ---- the user's toggles (Settings) ----

	public static boolean isWifiAutoplayEnabled(Context context) {
		return localBool(context, "wifi_autoplay", true);
	}

	public static void setWifiAutoplayEnabled(Context context, boolean enabled) {
		putLocal(context, "wifi_autoplay", enabled);
	}

	public static boolean isMobileAutoplayEnabled(Context context) {
		return localBool(context, "mobile_autoplay", false);
	}

	public static void setMobileAutoplayEnabled(Context context, boolean enabled) {
		putLocal(context, "mobile_autoplay", enabled);
	}

	public static boolean isMobileDownloadEnabled(Context context) {
		return localBool(context, "mobile_download", false);
	}

	public static void setMobileDownloadEnabled(Context context, boolean enabled) {
		putLocal(context, "mobile_download", enabled);
	}

	/** The user's mobile download toggle, as the download prompts ask it. */
	public static boolean isMobileDownloadAllowed(Context context) {
		return isMobileDownloadEnabled(context);
	}

	public static boolean is3GNoImage(Context context) {
		return localBool(context, "no_image_3g", false);
	}

	public static void set3GNoImage(Context context, boolean noImage) {
		putLocal(context, "no_image_3g", noImage);
	}

	public static boolean isExitDownload(Context context) {
		return localBool(context, "exit_download", false);
	}

	public static void setExitDownload(Context context, boolean exitDownload) {
		putLocal(context, "exit_download", exitDownload);
	}

	public static void setLastSelectedDownloadTab(Context context, int tab) {
		putLocal(context, "last_download_tab", tab);
	}

	// ---- player, P2P, DLNA ----

	public static long getPlayTime(Context context) {
		return prefs(context, LOCAL).getLong("play_time", 0L);
	}

	public static void setPlayTime(Context context, long time) {
		putLocal(context, "play_time", time);
	}

	public static String getP2PPlaymode(Context context) {
		return local(context, "p2p_play_mode", "0");
	}

	public static void setP2PPlaymode(Context context, String mode) {
		putLocal(context, "p2p_play_mode", mode);
	}

	public static void setP2PLevel(Context context, String level) {
		putLocal(context, "p2p_level", level);
	}

	public static void setPlayerSoftwareDecode(Context context, String softwareDecode) {
		putLocal(context, "player_software_decode", softwareDecode);
	}

	public static int getDlnaOperate(Context context) {
		return prefs(context, LOCAL).getInt("dlna_operate", 0);
	}

	public static void increaseDlnaOprate(Context context, int count) {
		putLocal(context, "dlna_operate", count);
	}

	public static void setDlnaLog(Context context, boolean on) {
		putLocal(context, "dlna_log", on);
	}
}
