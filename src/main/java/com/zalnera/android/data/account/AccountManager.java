/*
 * Keeps the signed-in account's state in AccountPreferences and tells registered LoginListeners
 * when it changes. The parse methods turn server JSON into a LoginResult; saveLoginResult and
 * saveNicknameAndAvatar copy those results into preferences, and logout clears them.
 * saveLoginResult also starts a background privilege fetch whose items come back through
 * savePrivileges. The listener set is shared static state guarded by the class lock, and each
 * notification is posted to the main looper, so listeners always run on the UI thread after the
 * current call returns.
 */
package com.zalnera.android.data.account;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.zalnera.android.data.database.UUIDDatabaseHelper;
import com.zalnera.android.data.model.LoginResult;
import com.zalnera.android.data.passport.PrivilegeItem;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.SingUtil;
import com.zalnera.android.util.ThreadPool;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

public class AccountManager {

	/**
	 * Created lazily by addListener and touched only under the AccountManager.class lock; being a
	 * set, adding the same listener twice still yields one notification per event.
	 */
	private static Set<LoginListener> listeners;

	private AccountManager() {

	}

	public static String getUUID2(Context context) {
		return UUIDDatabaseHelper.getInstance(context).getUUID();
	}

	/**
	 * Nothing is parsed or sent here: each stored field is reset to null, false or zero, then
	 * listeners are notified and cookies are rewritten.
	 */
	public static void logout(Context context, AccountCallback callback) {
		AccountPreferences.putLogin(context, false);
		AccountPreferences.putRegister(context, false);
		AccountPreferences.putScore(context, null);
		AccountPreferences.putLevel(context, null);
		AccountPreferences.putAvatarURL(context, null);
		AccountPreferences.putVip(context, null);
		AccountPreferences.putGender(context, 0);
		AccountPreferences.setVipValidDate(context, null);
		AccountPreferences.putProvince(context, null);
		AccountPreferences.putCity(context, null);
		AccountPreferences.putBirthday(context, null);
		AccountPreferences.putNoAdPrivilege(context, false);
		AccountPreferences.putUgsupPrivilege(context, false);
		AccountPreferences.putUserHasSignUp(context, false);
		AccountPreferences.setNickName(context, null);
		AccountPreferences.putPassword(context, null);
		AccountPreferences.setLoginToken(context, null);
		// This must be read before setThirdPartLogin clears it; for an ordinary account the
		// username is kept after logout, and only a third-party login also drops the username and
		// bind name.
		if (AccountPreferences.isThirdPartLogin(context)) {
			AccountPreferences.putUsername(context, null);
			AccountPreferences.setThirdPartLogin(context, false);
			AccountPreferences.setThridBindName(context, null);
		}
		AccountPreferences.putTime(context, 0L);
		AccountPreferences.putExpiredTime(context, 0L);
		AccountPreferences.putLoginTime(context, 0L);
		AccountPreferences.putEpgOpenStatus(context, 0);
		AccountPreferences.setYearVip(context, false);
		AccountPreferences.putFollowedTribeCount(context, 0);
		AccountPreferences.putMedalCount(context, 0);
		AccountPreferences.putWaitMedalCount(context, 0);
		AccountPreferences.putTribeShareCount(context, 0);
		AccountPreferences.putTribeFavoriteCount(context, 0);
		// Listeners are only posted, so they run after this method has also reset the cookies.
		notifyLogout(context);
		new AccountCookieUtils(context).setCookies(AccountPreferences.getCookieUrlInfo(context), true);
	}

	/**
	 * A null result is ignored. Fields missing from the server reply arrive as empty strings from
	 * optString and overwrite older values.
	 */
	public static void saveLoginResult(Context context, LoginResult res) {
		if (res != null) {
			AccountPreferences.putLogin(context, true);
			AccountPreferences.setLoginToken(context, res.token);
			AccountPreferences.putUsername(context, res.username);
			// The password is written only when auto-save is on; otherwise the one stored before
			// login stays, which logout sets to null.
			if (AccountPreferences.getAutoSave(context)) {
				AccountPreferences.putPassword(context, res.getPassword());
			}
			// Level and score are kept as strings, so a level of 3 is stored as "3".
			AccountPreferences.putLevel(context, "" + res.getLevel());
			AccountPreferences.putScore(context, "" + res.getScore());
			AccountPreferences.putAvatarURL(context, res.facePic);
			AccountPreferences.setVip(context, res.isVip);
			AccountPreferences.putGender(context, ParseUtil.parseInt(res.gender));
			AccountPreferences.putProvince(context, res.province);
			AccountPreferences.putCity(context, res.city);
			AccountPreferences.putBirthday(context, res.birthday);
			AccountPreferences.putTVip(context, res.tvip);
			AccountPreferences.putTime(context, res.time);
			AccountPreferences.putExpiredTime(context, res.expiredTime);
			AccountPreferences.putLoginTime(context, res.loginTime);
			AccountPreferences.putEpgOpenStatus(context, res.getEpgOpenStatus());
			AccountPreferences.setVipValidDate(context, res.vipValidDate);
			AccountPreferences.setYearVip(context, res.isYearVip);
			AccountPreferences.setMailBound(context, res.mailBound);
			AccountPreferences.setPhoneBound(context, res.phoneBound);
			AccountPreferences.setPhone(context, res.phone);
			AccountPreferences.setMail(context, res.mail);
			try {
				// An empty nickname leaves the stored one untouched, and a decoding failure is
				// only printed, so an older nickname can survive this call.
				if (!TextUtils.isEmpty(res.nickname)) {
					AccountPreferences.setNickName(context, URLDecoder.decode(res.nickname, "UTF-8"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The privilege fetch runs on a pool thread, so listeners notified just below may run
			// before the noad and ugsup flags are updated.
			fetchPrivileges(context, res.username);
			SingUtil.saveSignUp(context, null);
			reportUserSource(context, res.username);
			reportUserType(context);
			notifyLogin(context);
		}
	}

	public static void reportUserSource(Context context, String username) {
		if (!TextUtils.isEmpty(username)) {
			// Only the suffix decides the source: "user@qq" reports "QQ", "user@sina" reports
			// "sina", and any other non-empty name reports "pptv".
			if (username.endsWith("@qq")) {
				reportEvent(context, "login_user_source", "QQ");
			} else if (username.endsWith("@sina")) {
				reportEvent(context, "login_user_source", "sina");
			} else {
				reportEvent(context, "login_user_source", "pptv");
			}
		}
	}

	public static void reportEvent(Context context, String key, String value) {
	}

	/**
	 * A null or empty list leaves the stored flags as they were. Only "noad" and "ugsup" are
	 * recognised, and an item is valid only when its status parses to 1; if a name appears twice,
	 * the later item wins.
	 */
	public static void savePrivileges(Context context, ArrayList<PrivilegeItem> privileges) {
		if (privileges == null || privileges.isEmpty()) {
			return;
		}
		for (int i = 0; i < privileges.size(); i++) {
			PrivilegeItem privilege = privileges.get(i);
			boolean valid = ParseUtil.parseInt(privilege.status) == 1;
			if ("noad".equals(privilege.name)) {
				AccountPreferences.putNoAdPrivilege(context, valid);
			} else if ("ugsup".equals(privilege.name)) {
				AccountPreferences.putUgsupPrivilege(context, valid);
			}
		}
	}

	public static void addListener(LoginListener listener) {
		synchronized (AccountManager.class) {
			if (listeners == null) {
				listeners = new HashSet<LoginListener>();
			}
			listeners.add(listener);
		}
	}

	private static void parseUserProfile(LoginResult result, JSONObject userProfile) {
		if (userProfile == null) {
			return;
		}
		// optString gives "" for an absent key, so every field is set even when the profile lacks
		// it.
		result.facePic = userProfile.optString("facepic");
		result.nickname = userProfile.optString("nickname");
		result.gender = userProfile.optString("gender");
		result.province = userProfile.optString("province");
		result.city = userProfile.optString("city");
		result.birthday = userProfile.optString("birthday");
		// Experience is set twice: first the field from optLong, then through setExperience with
		// the string form.
		result.experience = userProfile.optLong("experience");
		result.setExperience(userProfile.optString("experience"));
		result.setStatus(userProfile.optString("status"));
		result.setLevel(userProfile.optString("level"));
		result.username = userProfile.optString("username");
	}

	/**
	 * False unless the launching intent carries FAST_PREF set to true.
	 */
	public static boolean isFastLogin(Activity activity) {
		return activity.getIntent().getBooleanExtra("FAST_PREF", false);
	}

	public static void notifyLogin(Context context) {
		// The handler is bound to the main looper, so posting works from any calling thread.
		Handler uiHandler = new Handler(context.getMainLooper());
		// Iteration holds the lock so a concurrent add or remove cannot change the set mid-loop;
		// the listeners themselves run later, outside the lock.
		synchronized (AccountManager.class) {
			if (listeners != null) {
				Iterator<LoginListener> iter = listeners.iterator();
				while (iter.hasNext()) {
					LoginListener listener = iter.next();
					if (listener != null) {
						uiHandler.post(new LoginNotifier(listener));
					}
				}
			}
		}
	}

	public static void saveNicknameAndAvatar(Context context, LoginResult res) {
		if (context == null || res == null) {
			return;
		}
		AccountPreferences.setNickNameStatus(context, res.nicknameStatus);
		AccountPreferences.setPendingNickName(context, res.pendingNickname);
		// Status 1 applies the pending nickname right away; the pending value is stored whatever
		// the status.
		if (res.nicknameStatus == 1) {
			AccountPreferences.setNickName(context, res.pendingNickname);
		}

		AccountPreferences.setAvatarStatus(context, res.facePicStatus);
		if (res.facePicStatus == 1) {
			AccountPreferences.putAvatarURL(context, res.pendingFacePic);
		}
		// Saved after the status check, so any cache-busting suffix added by parseNicknameResult
		// is kept too.
		AccountPreferences.setPendingAvatarURL(context, res.pendingFacePic);

	}

	public static void reportStatus(Context context, String status) {
	}

	public static void removeListener(LoginListener listener) {
		synchronized (AccountManager.class) {
			if (listeners != null && listener != null) {
				listeners.remove(listener);
			}
		}
	}

	private static void parseVipInfo(LoginResult result, JSONObject vipInfo) {
		if (vipInfo == null) {
			return;
		}
		// A missing viptype becomes -1, and isvalid or isyearvip count as true only when they
		// equal 1.
		result.setVipType(vipInfo.optInt("viptype", -1));
		result.isVip = 1 == vipInfo.optInt("isvalid", 0);
		result.isYearVip = 1 == vipInfo.optInt("isyearvip", 0);
		result.vipValidDate = vipInfo.optString("validdate");
	}

	public static void notifyLogout(Context context) {
		Handler uiHandler = new Handler(context.getMainLooper());
		synchronized (AccountManager.class) {
			if (listeners != null) {
				Iterator<LoginListener> iter = listeners.iterator();
				while (iter.hasNext()) {
					LoginListener listener = iter.next();
					if (listener != null) {
						uiHandler.post(new LogoutNotifier(listener));
					}
				}
			}
		}
	}

	public static void fetchPrivileges(Context context, String username) {
		ThreadPool.add(new PrivilegeLoader(context, username));
	}

	private static void parseAccountInfo(LoginResult res, JSONObject accountInfo) {
		if (accountInfo == null) {
			return;
		}
		res.mailBound = accountInfo.optInt("ismailbound") == 1;
		res.phoneBound = accountInfo.optInt("isphonebound") == 1;
		res.mail = accountInfo.optString("mail");
		res.phone = accountInfo.optString("phonenum");
	}

	/**
	 * Returns null on malformed JSON or when errorCode, message or token is missing; codes at or
	 * above 10, or a reply without "result", give a LoginResult holding only the code and message.
	 * For example, errorCode 5 with a result is parsed, while errorCode 12 is not.
	 */
	public static LoginResult parseLoginResult(Context context, String text) {
		LoginResult res = new LoginResult();
		try {
			JSONObject root = new JSONObject(text);
			res.errorCode = root.getInt("errorCode");
			res.message = root.getString("message");
			if (res.errorCode < 10 && root.has("result")) {
				JSONObject result = root.getJSONObject("result");
				// Preferences are written before the token is read, so a result without a token
				// still replaces the saved JSON and clears the third-party flag even though null
				// is returned.
				AccountPreferences.putLoginResultJson(context, result.toString());
				AccountPreferences.setThirdPartLogin(context, false);
				res.rawResponse = text;
				res.token = result.getString("token");
				parseUserProfile(res, result.optJSONObject("userprofile"));
				parseVipInfo(res, result.optJSONObject("vipinfo"));
				parseAccountInfo(res, result.optJSONObject("accountinfo"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			res = null;
		}
		return res;
	}

	public static boolean isVip(Context context) {
		return AccountPreferences.isVip(context);
	}

	/**
	 * Unlike parseLoginResult, only errorCode 0 reads the result, and success sets the third-party
	 * flag instead of clearing it.
	 */
	public static LoginResult parseThirdPartLogin(Context context, String text) {
		LoginResult res = new LoginResult();
		try {
			JSONObject root = new JSONObject(text);
			res.errorCode = root.getInt("errorCode");
			res.message = root.getString("message");
			if (res.errorCode == 0) {
				JSONObject result = root.getJSONObject("result");
				AccountPreferences.setThirdPartLogin(context, true);
				res.rawResponse = text;
				res.facePic = URLDecoder.decode(result.optString("facePic"));
				res.nickname = result.optString("nickname");
				// An absent gender becomes "0", because optInt defaults to 0.
				res.gender = "" + result.optInt("gender");
				res.province = URLDecoder.decode(result.optString("province"));
				res.city = URLDecoder.decode(result.optString("city"));
				res.birthday = result.optString("birthday");
				res.thirdPartLevel = result.optLong("level");
				res.thirdPartExperience = result.optLong("experience");
				res.status = result.optInt("status");
				res.loginName = result.optString("loginname");
			}
		} catch (Exception e) {
			e.printStackTrace();
			res = null;
		}
		return res;
	}

	public static void reportUserType(Context context) {
		if (isVip(context)) {
			reportEvent(context, "login_user_type", "VIP");
		} else {
			reportEvent(context, "login_user_type", "Non_VIP");
		}
	}

	/**
	 * Unlike the other parsers, a non-zero errorCode returns null rather than a result holding the
	 * code.
	 */
	public static LoginResult parseNicknameResult(Context context, String text) {
		LoginResult res = null;
		try {
			JSONObject root = new JSONObject(text);
			res = new LoginResult();
			res.errorCode = root.getInt("errorCode");
			res.message = root.getString("message");
			if (res.errorCode == 0) {
				JSONObject result = root.getJSONObject("result");
				res.rawResponse = text;
				res.nicknameStatus = result.optInt("nicknameStatus");
				res.pendingNickname = URLDecoder.decode(result.optString("nickname"));
				res.facePicStatus = result.optInt("facePicStatus");
				res.pendingFacePic = URLDecoder.decode(result.optString("facePic"));
				// Status 0 with a URL such as "a.png" gives "a.png?" followed by the current
				// millisecond time.
				if (res.facePicStatus == 0 && !TextUtils.isEmpty(res.pendingFacePic)) {
					// append a timestamp so a pending avatar is not served from cache
					res.pendingFacePic = res.pendingFacePic + "?" + System.currentTimeMillis();
				}
			} else {
				res = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			res = null;
		}
		return res;
	}

	/**
	 * Falls back to the username when the nickname is null or empty.
	 */
	public static String getDisplayName(Context context) {
		return !TextUtils.isEmpty(AccountPreferences.getNickName(context)) ? AccountPreferences.getNickName(context)
				: AccountPreferences.getUsername(context);
	}

}
