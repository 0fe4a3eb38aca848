/*
 * Base for the analytics reports. The constructor captures device ID, login and VIP state,
 * username, account type, app version and platform code. buildParams turns these, plus the
 * keyword, action and context set by subclasses, into query parameters. Subclasses override
 * buildParams, call super first and then add their own keys. Because the values are read at
 * construction, a report carries the state from when it was created, not from when it is sent.
 */
package com.zalnera.android.data.dac.report;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.database.LocalDataStore;
import com.zalnera.android.data.database.UUIDDatabaseHelper;
import com.zalnera.android.data.way.Account;

public class BaseReport {

	private String uuid;
	private String username;
	private String vipLevel;
	private String userType;
	private String version;
	private String platform;

	protected String keyword;
	protected String actionName;
	protected String context;

	public BaseReport(Context context) {
		uuid = UUIDDatabaseHelper.getInstance(context).getUUID();
		vipLevel = String.valueOf(getVipLevel(context));
		username = AccountPreferences.getUsername(context);
		userType = String.valueOf(getWayType(context));
		version = DataCommon.getVersionName(context);
		platform = getPlatformCode();
	}

	private int getVipLevel(Context context) {
		// 0 when logged out, 1 when logged in without VIP, 2 for a VIP.
		return AccountPreferences.getLogin(context) ? (AccountPreferences.isVip(context) ? 2 : 1) : 0;
	}

	/**
	 * Null or empty values are skipped, so an unset field leaves its key out of the request
	 * instead of sending an empty value.
	 */
	protected static void putIfNotEmpty(Bundle bundle, String key, String value) {
		if (bundle == null
				|| TextUtils.isEmpty(key)
				|| TextUtils.isEmpty(value))
			return;

		bundle.putString(key, value);
	}

	private int getWayType(Context context) {
		Account account = LocalDataStore.getInstance(context).getAccount();
		// -1 stands for no stored account.
		return (account != null) ? account.wayType : -1;
	}

	/**
	 * Maps the platform enum to a short code; any value not listed falls to "unknown".
	 */
	private String getPlatformCode() {
		String result;
		switch (DataCommon.platform) {
			case SILVERLIGHT:
			case ANDROID_TV:
			case ANDROID_TV3:
			case HONEY:
				result = "atv";
				break;

			case ANDROID_PAD:
				result = "apd";
				break;

			case IPHONE3:
			case ANDROID_PHONE:
			case ANDROID3:
				result = "aph";
				break;

			case PPBOX:
				result = "box";
				break;

			default:
				result = "unknown";
				break;
		}

		return result;
	}

	protected Bundle buildParams() {
		Bundle bundle = new Bundle();
		putIfNotEmpty(bundle, "puid", uuid);
		putIfNotEmpty(bundle, "vip", vipLevel);

		putIfNotEmpty(bundle, "uid", username);
		putIfNotEmpty(bundle, "ut", userType);
		putIfNotEmpty(bundle, "sv", version);
		putIfNotEmpty(bundle, "plt", platform);
		putIfNotEmpty(bundle, "kw", keyword);
		putIfNotEmpty(bundle, "act", actionName);
		putIfNotEmpty(bundle, "context", context);
		return bundle;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
