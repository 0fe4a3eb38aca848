package com.zalnera.android.data.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalnera.android.network.ParseUtil;

/**
 * The logged-in account: session, profile and VIP state, kept in the app's preferences. Older callers
 * (AccountUtils, the game centre) name some values differently (setUserName, setToken, setFacePic,
 * setValidDate...): each name reads and writes the one key of its value.
 */
public class AccountPreferences {
	private static final String NAME = "account_prefs";

	private static final String LOGIN = "login";
	private static final String REGISTER = "register";
	private static final String AUTO_LOGIN = "auto_login";
	private static final String AUTO_SAVE = "auto_save";
	private static final String THIRD_PART_LOGIN = "third_part_login";
	private static final String THIRD_BIND_NAME = "third_bind_name";
	private static final String USERNAME = "username";
	private static final String PASSWORD = "password";
	private static final String TOKEN = "login_token";
	private static final String NICKNAME = "nickname";
	private static final String AVATAR = "avatar_url";
	private static final String GENDER = "gender";
	private static final String PROVINCE = "province";
	private static final String CITY = "city";
	private static final String BIRTHDAY = "birthday";
	private static final String LEVEL = "level";
	private static final String SCORE = "score";
	private static final String VIP = "vip";
	private static final String VIP_TYPE = "vip_type";
	private static final String YEAR_VIP = "year_vip";
	private static final String VIP_VALID_DATE = "vip_valid_date";
	private static final String VIP_LIST = "vip_list";
	private static final String TVIP = "tvip";
	private static final String NO_AD = "privilege_noad";
	private static final String UGSUP = "privilege_ugsup";
	private static final String USER_HAS_SIGN_UP = "user_has_sign_up";
	private static final String TIME = "time";
	private static final String EXPIRED_TIME = "expired_time";
	private static final String LOGIN_TIME = "login_time";
	private static final String EPG_OPEN_STATUS = "epg_open_status";
	private static final String MAIL = "mail";
	private static final String MAIL_BOUND = "mail_bound";
	private static final String PHONE = "phone";
	private static final String PHONE_BOUND = "phone_bound";
	private static final String VERIFY_CODE = "verify_code";
	private static final String COOKIE_URL = "cookie_url_info";
	private static final String COOKIE_JSON = "cookie_json";
	private static final String LOGIN_RESULT_JSON = "login_result_json";
	private static final String USER_INFO_JSON = "user_info_json";
	private static final String USER_INFO_CHANGED = "user_info_changed";
	private static final String NICKNAME_STATUS = "nickname_status";
	private static final String PENDING_NICKNAME = "pending_nickname";
	private static final String AVATAR_STATUS = "avatar_status";
	private static final String PENDING_AVATAR = "pending_avatar_url";
	private static final String SHOW_NICKNAME_TOAST = "show_nickname_toast";
	private static final String SHOW_AVATAR_TOAST = "show_avatar_toast";
	private static final String FOLLOWED_TRIBE_COUNT = "followed_tribe_count";
	private static final String MEDAL_COUNT = "medal_count";
	private static final String WAIT_MEDAL_COUNT = "wait_medal_count";
	private static final String TRIBE_SHARE_COUNT = "tribe_share_count";
	private static final String TRIBE_FAVORITE_COUNT = "tribe_favorite_count";
	private static final String ALIPAY_TOKEN = "alipay_third_party_token";
	private static final String ALIPAY_TOKEN_TIME = "alipay_token_time";
	private static final String ALIPAY_USER_ID = "alipay_user_id";
	private static final String ALIPAY_APP_ID = "alipay_app_id";
	private static final String ALIPAY_AUTH_CODE = "alipay_auth_code";
	private static final String START_MODE = "start_mode";

	private AccountPreferences() {
	}

	private static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	private static String str(Context context, String key) {
		return prefs(context).getString(key, "");
	}

	private static void str(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}

	private static boolean bool(Context context, String key, boolean fallback) {
		return prefs(context).getBoolean(key, fallback);
	}

	private static void flag(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}

	private static int integer(Context context, String key) {
		return prefs(context).getInt(key, 0);
	}

	private static void integer(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}

	private static long lng(Context context, String key) {
		return prefs(context).getLong(key, 0L);
	}

	private static void lng(Context context, String key, long value) {
		prefs(context).edit().putLong(key, value).commit();
	}

	// session
	public static boolean getLogin(Context c) { return bool(c, LOGIN, false); }
	public static boolean isLogin(Context c) { return getLogin(c); }
	public static void putLogin(Context c, boolean v) { flag(c, LOGIN, v); }
	public static void setLogin(Context c, boolean v) { putLogin(c, v); }
	public static void putRegister(Context c, boolean v) { flag(c, REGISTER, v); }
	public static boolean getAutoLogin(Context c) { return bool(c, AUTO_LOGIN, true); }
	public static void setAutoLogin(Context c, boolean v) { flag(c, AUTO_LOGIN, v); }
	/** Whether the password is kept after a login (no screen turns it off). */
	public static boolean getAutoSave(Context c) { return bool(c, AUTO_SAVE, true); }
	public static boolean isRememberLogin(Context c) { return getAutoSave(c); }
	public static boolean isThirdPartLogin(Context c) { return bool(c, THIRD_PART_LOGIN, false); }
	public static void setThirdPartLogin(Context c, boolean v) { flag(c, THIRD_PART_LOGIN, v); }
	public static void setThridBindName(Context c, String v) { str(c, THIRD_BIND_NAME, v); }

	public static String getUsername(Context c) { return str(c, USERNAME); }
	public static String getLoginName(Context c) { return getUsername(c); }
	/** The account's id on the sync and statistics servers is its user name. */
	public static String getUid(Context c) { return getUsername(c); }
	public static void putUsername(Context c, String v) { str(c, USERNAME, v); }
	public static void putUserName(Context c, String v) { putUsername(c, v); }
	public static void setUsername(Context c, String v) { putUsername(c, v); }
	public static void setUserName(Context c, String v) { putUsername(c, v); }
	public static void setSavedUserName(Context c, String v) { putUsername(c, v); }
	public static String getPassword(Context c) { return str(c, PASSWORD); }
	public static void putPassword(Context c, String v) { str(c, PASSWORD, v); }
	public static void setSavedPassword(Context c, String v) { putPassword(c, v); }
	public static String getLoginToken(Context c) { return str(c, TOKEN); }
	public static String getToken(Context c) { return getLoginToken(c); }
	public static void setLoginToken(Context c, String v) { str(c, TOKEN, v); }
	public static void setToken(Context c, String v) { setLoginToken(c, v); }
	public static void putToken(Context c, String v) { setLoginToken(c, v); }
	public static long getTime(Context c) { return lng(c, TIME); }
	public static void putTime(Context c, long v) { lng(c, TIME, v); }
	public static long getExpiredTime(Context c) { return lng(c, EXPIRED_TIME); }
	public static void putExpiredTime(Context c, long v) { lng(c, EXPIRED_TIME, v); }
	public static void setExpireTime(Context c, long v) { putExpiredTime(c, v); }
	public static long getLoginTime(Context c) { return lng(c, LOGIN_TIME); }
	public static void putLoginTime(Context c, long v) { lng(c, LOGIN_TIME, v); }
	public static void setLoginTime(Context c, long v) { putLoginTime(c, v); }
	public static void putEpgOpenStatus(Context c, int v) { integer(c, EPG_OPEN_STATUS, v); }
	public static String getCookieUrlInfo(Context c) { return str(c, COOKIE_URL); }
	public static void setCookieUrlInfo(Context c, String v) { str(c, COOKIE_URL, v); }
	public static String getCookieJson(Context c) { return str(c, COOKIE_JSON); }
	public static String getCookieInfo(Context c) { return getCookieJson(c); }
	public static void putCookieJson(Context c, String v) { str(c, COOKIE_JSON, v); }
	public static String getLoginResultJson(Context c) { return str(c, LOGIN_RESULT_JSON); }
	public static void putLoginResultJson(Context c, String v) { str(c, LOGIN_RESULT_JSON, v); }
	public static void setUserInfoJson(Context c, String v) { str(c, USER_INFO_JSON, v); }
	public static void setUserInfoChanged(Context c, boolean v) { flag(c, USER_INFO_CHANGED, v); }

	// profile
	public static String getNickName(Context c) { return str(c, NICKNAME); }
	public static void setNickName(Context c, String v) { str(c, NICKNAME, v); }
	public static void putNickName(Context c, String v) { setNickName(c, v); }
	public static String getAvatarURL(Context c) { return str(c, AVATAR); }
	public static void putAvatarURL(Context c, String v) { str(c, AVATAR, v); }
	public static void putAvatar(Context c, String v) { putAvatarURL(c, v); }
	public static void setFacePic(Context c, String v) { putAvatarURL(c, v); }
	/** 0 unknown, then the passport's codes (1 male, 2 female). */
	public static int getGender(Context c) { return integer(c, GENDER); }
	public static void putGender(Context c, int v) { integer(c, GENDER, v); }
	public static void setGender(Context c, String v) { putGender(c, ParseUtil.parseInt(v)); }
	public static String getProvince(Context c) { return str(c, PROVINCE); }
	public static void putProvince(Context c, String v) { str(c, PROVINCE, v); }
	public static void setProvince(Context c, String v) { putProvince(c, v); }
	public static String getCity(Context c) { return str(c, CITY); }
	public static void putCity(Context c, String v) { str(c, CITY, v); }
	public static void setCity(Context c, String v) { putCity(c, v); }
	public static String getBirthday(Context c) { return str(c, BIRTHDAY); }
	public static void putBirthday(Context c, String v) { str(c, BIRTHDAY, v); }
	public static String getLevel(Context c) { return str(c, LEVEL); }
	public static void putLevel(Context c, String v) { str(c, LEVEL, v); }
	public static void setLevel(Context c, int v) { putLevel(c, String.valueOf(v)); }
	/** The score is the passport's "experience". */
	public static String getScore(Context c) { return str(c, SCORE); }
	public static void putScore(Context c, String v) { str(c, SCORE, v); }
	public static void setExperience(Context c, long v) { putScore(c, String.valueOf(v)); }
	public static String getMail(Context c) { return str(c, MAIL); }
	public static void setMail(Context c, String v) { str(c, MAIL, v); }
	public static void setMailBound(Context c, boolean v) { flag(c, MAIL_BOUND, v); }
	public static String getPhone(Context c) { return str(c, PHONE); }
	public static void setPhone(Context c, String v) { str(c, PHONE, v); }
	public static void setPhoneNum(Context c, String v) { setPhone(c, v); }
	public static void setPhoneBound(Context c, boolean v) { flag(c, PHONE_BOUND, v); }
	public static void setVerifyCode(Context c, String v) { str(c, VERIFY_CODE, v); }
	/** 0 pending review, 1 accepted, 2 refused. */
	public static int getNickNameStatus(Context c) { return integer(c, NICKNAME_STATUS); }
	public static void setNickNameStatus(Context c, int v) { integer(c, NICKNAME_STATUS, v); }
	public static String getPendingNickName(Context c) { return str(c, PENDING_NICKNAME); }
	public static void setPendingNickName(Context c, String v) { str(c, PENDING_NICKNAME, v); }
	public static int getAvatarStatus(Context c) { return integer(c, AVATAR_STATUS); }
	public static void setAvatarStatus(Context c, int v) { integer(c, AVATAR_STATUS, v); }
	public static String getPendingAvatarURL(Context c) { return str(c, PENDING_AVATAR); }
	public static void setPendingAvatarURL(Context c, String v) { str(c, PENDING_AVATAR, v); }
	public static boolean isShowNickNameToast(Context c) { return bool(c, SHOW_NICKNAME_TOAST, false); }
	public static void setShowNickNameToast(Context c, boolean v) { flag(c, SHOW_NICKNAME_TOAST, v); }
	public static boolean isShowAvatarToast(Context c) { return bool(c, SHOW_AVATAR_TOAST, false); }
	public static void setShowAvatarToast(Context c, boolean v) { flag(c, SHOW_AVATAR_TOAST, v); }
	public static boolean getUserHasSignUp(Context c) { return bool(c, USER_HAS_SIGN_UP, false); }
	public static void putUserHasSignUp(Context c, boolean v) { flag(c, USER_HAS_SIGN_UP, v); }

	// VIP: only what the passport said about this account
	/** The passport's vipinfo.isvalid: "1" is a valid VIP. */
	public static boolean isVip(Context c) { return "1".equals(str(c, VIP)); }
	public static void putVip(Context c, String isValid) { str(c, VIP, isValid); }
	public static void setVip(Context c, boolean v) { putVip(c, v ? "1" : "0"); }
	public static void setVipType(Context c, int v) { integer(c, VIP_TYPE, v); }
	public static boolean isYearVip(Context c) { return bool(c, YEAR_VIP, false); }
	public static void setYearVip(Context c, boolean v) { flag(c, YEAR_VIP, v); }
	public static String getVipValidDate(Context c) { return str(c, VIP_VALID_DATE); }
	public static void setVipValidDate(Context c, String v) { str(c, VIP_VALID_DATE, v); }
	public static void setValidDate(Context c, String v) { setVipValidDate(c, v); }
	public static void setVipList(Context c, String v) { str(c, VIP_LIST, v); }
	/** The VIP flag of the TV passport, sent with feedback and stutter reports. */
	public static Boolean getTVip(Context c) { return bool(c, TVIP, false); }
	public static void putTVip(Context c, boolean v) { flag(c, TVIP, v); }
	public static void putNoAdPrivilege(Context c, boolean v) { flag(c, NO_AD, v); }
	public static void setNoAd(Context c, boolean v) { putNoAdPrivilege(c, v); }
	public static void putUgsupPrivilege(Context c, boolean v) { flag(c, UGSUP, v); }
	public static void setUgsup(Context c, boolean v) { putUgsupPrivilege(c, v); }
	/** Whether the app was started by another app (its purchase then goes through that app's wallet). */
	public static boolean getStartPPTVMode(Context c) { return bool(c, START_MODE, false); }

	// community counts, cached for when the server answers nothing
	public static void putFollowedTribeCount(Context c, int v) { integer(c, FOLLOWED_TRIBE_COUNT, v); }
	public static int getMedalCount(Context c) { return integer(c, MEDAL_COUNT); }
	public static void putMedalCount(Context c, int v) { integer(c, MEDAL_COUNT, v); }
	public static int getWaitMedalCount(Context c) { return integer(c, WAIT_MEDAL_COUNT); }
	public static void putWaitMedalCount(Context c, int v) { integer(c, WAIT_MEDAL_COUNT, v); }
	public static int getTribeShareCount(Context c) { return integer(c, TRIBE_SHARE_COUNT); }
	public static void putTribeShareCount(Context c, int v) { integer(c, TRIBE_SHARE_COUNT, v); }
	public static int getTribeFavoriteCount(Context c) { return integer(c, TRIBE_FAVORITE_COUNT); }
	public static void putTribeFavoriteCount(Context c, int v) { integer(c, TRIBE_FAVORITE_COUNT, v); }

	// payment wallet token
	public static String getAlipayThirdPartyToken(Context c) { return str(c, ALIPAY_TOKEN); }
	public static void putAlipayThirdPartyToken(Context c, String v) { str(c, ALIPAY_TOKEN, v); }
	public static long getAlipayTokenTime(Context c) { return lng(c, ALIPAY_TOKEN_TIME); }
	public static void putAlipayTokenTime(Context c, long v) { lng(c, ALIPAY_TOKEN_TIME, v); }
	public static String getAlipayUserID(Context c) { return str(c, ALIPAY_USER_ID); }
	public static String getAlipayAppID(Context c) { return str(c, ALIPAY_APP_ID); }
	public static String getAlipayAuthCode(Context c) { return str(c, ALIPAY_AUTH_CODE); }

}
