package com.zalnera.android.data.config.common;

import android.content.Context;

import com.zalnera.android.data.account.AccountPreferences;

/**
 * 广告配置: a logged-in VIP user sees no ads.
 */
public class AdConfig {

	public static boolean isAdFree(Context context) {
		return AccountPreferences.getLogin(context) && AccountPreferences.isVip(context);
	}
}
