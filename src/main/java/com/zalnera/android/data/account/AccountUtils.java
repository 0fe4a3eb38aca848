/*
 * Static helpers around the signed-in account: parsing a login response into a User, clearing
 * stored account fields on logout, applying privilege flags and sending analytics events. All
 * account state lives in AccountPreferences, read and written through the Context passed to each
 * call. Listeners in the shared static set are notified through the main looper, so their
 * callbacks run on the UI thread whatever thread calls notifyLogin or notifyLogout.
 * parseLoginResult caches the raw result object and then fills the User through three private
 * helpers, one per nested JSON object.
 */
package com.zalnera.android.data.account;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.zalnera.android.data.model.User;
import com.zalnera.android.data.passport.PrivilegeItem;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Set;

import org.json.JSONObject;

public class AccountUtils {
	
	/**
	 * Shared by both notify methods and read under the class lock; when it is null, nobody is
	 * notified.
	 */
	private static Set<AccountUtils$IAccountListener> listeners;
	
	private AccountUtils() {
		
	}

	public static void notifyLogin(Context context) {
		// Built on the context's main looper, so each posted callback runs on the main thread and
		// the calling thread only queues them.
		final Handler handler = new Handler(context.getMainLooper());
		// Only the iteration runs under the class lock; the callbacks run later, outside the lock,
		// when the main looper handles each posted Runnable.
		synchronized (AccountUtils.class) {
			if(listeners != null) {
				for(final AccountUtils$IAccountListener listener : listeners) {
					if(listener != null) {
						handler.post(new Runnable() {

							@Override
							public void run() {
								listener.onLogin();
							}
							
						});
					}
				}
			}
		}
	}

	public static void notifyLogout(Context context) {
		final Handler handler = new Handler(context.getMainLooper());
		synchronized (AccountUtils.class) {
			if(listeners != null) {
				for(final AccountUtils$IAccountListener listener : listeners) {
					if(listener != null) {
						handler.post(new Runnable() {

							@Override
							public void run() {
								listener.onLogout();
							}
							
						});
					}
				}
			}
		}
	}

	/**
	 * Resets each stored account field to its empty value and then notifies listeners of logout;
	 * the act parameter is not read.
	 */
	public static void clearAccount(Context context, Account act) {

		AccountPreferences.setLogin(context, false);
		AccountPreferences.setAutoLogin(context, false);
		AccountPreferences.setUserName(context, null);
		AccountPreferences.setNickName(context, null);
		AccountPreferences.setToken(context, null);
		AccountPreferences.setFacePic(context, null);
		AccountPreferences.setVipType(context, 0);
		AccountPreferences.setValidDate(context, null);
		AccountPreferences.setGender(context, null);
		AccountPreferences.setProvince(context, null);
		AccountPreferences.setCity(context, null);
		
		AccountPreferences.setNoAd(context, false);
		AccountPreferences.setUgsup(context, false);
		
		AccountPreferences.setPhoneNum(context, null);
		AccountPreferences.setVerifyCode(context, null);
		AccountPreferences.setVipList(context, null);
		
		// Saved credentials are cleared only when remember-login is on; otherwise they stay as
		// stored.
		if (AccountPreferences.isRememberLogin(context)) {
			AccountPreferences.setSavedUserName(context, null);
			AccountPreferences.setUserInfoChanged(context, false);
			AccountPreferences.setSavedPassword(context, null);
		}
		
		AccountPreferences.setExperience(context, 0L);
		AccountPreferences.setLoginTime(context, 0L);
		AccountPreferences.setExpireTime(context, 0L);
		AccountPreferences.setLevel(context, 0);
		AccountPreferences.setYearVip(context, false);
		
		// Runs after every preference is reset, so the posted logout callbacks see the cleared
		// account.
		notifyLogout(context);
		
	}

	public static void saveLoginSource(Context context, String loginName) {
		
		// A null or empty name reports nothing. Otherwise the suffix picks the label: a name
		// ending "@qq" reports "QQ", "@sina" reports "sina", and any other name reports "pptv".
		if (!TextUtils.isEmpty(loginName)) {
			
			if (loginName.endsWith("@qq")) {
				reportEventWithValue(context, "login_user_source", "QQ");
			}else if (loginName.endsWith("@sina")) {
				reportEventWithValue(context, "login_user_source","sina");
			}else {
				reportEventWithValue(context, "login_user_source","pptv");
			}
			
		}
		
	}

	public static void reportEventWithValue(Context context, String id, String value) {
		// Any exception from the analytics call is logged and swallowed, so a reporting failure
		// doesn't propagate to the caller.
		try {
			MobclickAgent.a(context, id, value);
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
	}

	/**
	 * A null or empty list leaves the stored flags untouched. Only items named "noad" or "ugsup"
	 * change a flag, and a status that parses to 1 turns it on while any other value turns it off;
	 * when a name appears twice, the later item wins.
	 */
	public static void applyPrivileges(Context context,
			ArrayList<PrivilegeItem> items) {
		if (items == null || items.isEmpty())
			return;

		for (int i = 0; i < items.size(); i++) {
			PrivilegeItem item = items.get(i);
			boolean avail = ParseUtil.parseInt(item.status) == 1;
			if ("noad".equals(item.name)) {
				AccountPreferences.setNoAd(context, avail);
			} else if ("ugsup".equals(item.name)) {
				AccountPreferences.setUgsup(context, avail);
			}
		}
	}

	/**
	 * A null object leaves info unchanged. optString gives "" for missing keys, so absent fields
	 * become empty strings, not null. "experience" is read twice: once as a long and once as a
	 * string for setScore.
	 */
	private static void parseUserProfile(User info, JSONObject userprofile) {
		if (userprofile != null) {
			info.facePic = userprofile.optString("facepic");
			info.nickName = userprofile.optString("nickname");
			info.gender = userprofile.optString("gender");
			info.province = userprofile.optString("province");
			info.city = userprofile.optString("city");
			info.birthday = userprofile.optString("birthday");
			info.experience = userprofile.optLong("experience");
			info.setScore(userprofile.optString("experience"));
			info.setSyncStatus(userprofile.optString("status"));
			info.setLevel(userprofile.optString("level"));
			info.userName = userprofile.optString("username");
		}
	}

	public static void reportEvent(Context context, String id) {

		try {
			MobclickAgent.a(context, id);
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}

	}

	private static void parseVipInfo(User info, JSONObject obj) {
		if (obj != null) {
			// A missing viptype becomes -1; isvalid and isyearvip count as true only when they are
			// exactly 1, and a missing key reads as 0.
			info.setVIPType(obj.optInt("viptype", -1));
			info.setVIP(1 == obj.optInt("isvalid", 0));
			info.isYearVip = (1 == obj.optInt("isyearvip", 0));
			info.validDate = obj.optString("validdate");
		}
	}

	/**
	 * Returns null when the text isn't JSON, lacks errorCode or message, or has a result that is
	 * not an object or has no token. When errorCode is below 10 and a result is present, the
	 * result is cached in preferences, the changed flag is cleared, and the profile, VIP and
	 * account sections are parsed. Otherwise only errorCode and message are set; for example,
	 * errorCode 10 returns just the code and the message. The preferences are written before token
	 * is read, so a result with no token still updates them even though null is returned.
	 */
	public static User parseLoginResult(Context context, String result) {
		User info = new User();
		try {
			JSONObject json = new JSONObject(result);
			info.errorCode = json.getInt("errorCode");
			info.message = json.getString("message");
			if (info.errorCode < 10 && json.has("result")) {
				JSONObject data = json.getJSONObject("result");
				AccountPreferences.setUserInfoJson(context, data.toString());
				AccountPreferences.setUserInfoChanged(context, false);
				info.loginResult = result;
				info.token = data.getString("token");
				parseUserProfile(info, data.optJSONObject("userprofile"));
				parseVipInfo(info, data.optJSONObject("vipinfo"));

				parseAccountInfo(info, data.optJSONObject("accountinfo"));
			}
		} catch (Exception e) {
			info = null;
			e.printStackTrace();
		}
		return info;
	}

	private static void parseAccountInfo(User info, JSONObject account) {
		if (account != null) {
			// A flag counts as bound only when its value is exactly 1, and a missing key reads as
			// 0.
			info.isMailBound = (account.optInt("ismailbound") == 1);
			info.isPhoneBound = (account.optInt("isphonebound") == 1);
			info.mail = account.optString("mail");
			info.phoneNum = account.optString("phonenum");
		}
	}

	public static boolean isVip(Context context) {

		return AccountPreferences.isVip(context);
	}

	/**
	 * Sends one login_user_type event, "VIP" or "Non_VIP", chosen by the stored VIP flag.
	 */
	public static void reportUserType(final Context context) {

		if (isVip(context)) {

			AccountUtils.reportEventWithValue(context, "login_user_type",
					"VIP");

		} else {

			AccountUtils.reportEventWithValue(context, "login_user_type",
					"Non_VIP");

		}

	}

}
