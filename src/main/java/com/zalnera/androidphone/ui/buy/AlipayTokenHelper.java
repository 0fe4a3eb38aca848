/*
 * Static helpers that read the stored Alipay third-party token, a JSON string, and decide from its
 * lifetimes whether to renew it. Renewal runs in the background on ThreadPool through one of two
 * tasks. A refresh task is used while the refresh token is still valid; otherwise a full fetch
 * task runs. Both tasks rewrite the token and its save time in account preferences.
 */
package com.zalnera.androidphone.ui.buy;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.ThreadPool;

import java.util.List;

import org.json.JSONObject;

public class AlipayTokenHelper {
	
	/**
	 * Ignores the context and always returns true.
	 */
	public static boolean isAlipayAvailable(Context context) {
		return true; 
	}

	public static boolean isAlipayInstalled(final Context context) {
		final PackageManager pm = context.getPackageManager();
		boolean found = false;
		final List<PackageInfo> packages = pm.getInstalledPackages(0);
		// Scans every installed package and stops at the first match.
		for (int i = 0; i < packages.size(); i++) {
			final PackageInfo p = packages.get(i);
			// check support for remote alipay payment
			if (p.packageName.equalsIgnoreCase("com.eg.android.AlipayGphone")
				&& p.versionCode >= 37) {
				found = true;
				break;
			}
		}
		return found;
	}
	
	/**
	 * Returns null when the stored token is missing, is not valid JSON or lacks the key, because
	 * any exception is swallowed.
	 */
	public static String getAlipayAccessToken(Context context) {
		String token = null;
		try {
			String tokenData = AccountPreferences.getAlipayThirdPartyToken(context);
			JSONObject json = new JSONObject(tokenData);
			token = json.getString("aliAccess_token");
		} catch (Exception e) {
			
		}
		return token;
	}
	
	public static void refreshAlipayToken(Context context) {
		try {
			String tokenData = AccountPreferences.getAlipayThirdPartyToken(context);
			JSONObject json = new JSONObject(tokenData);
			String refreshToken = json.getString("aliRefresh_token");
			Long accessTokenTime = json.getLong("aliAccess_token_time");
			Long refreshTokenTime = json.getLong("aliRefresh_token_time");
			Long tokenTime = AccountPreferences.getAlipayTokenTime(context);
			// Seconds elapsed since the token was last saved by one of the tasks.
			Long passTime = (System.currentTimeMillis() - tokenTime) / 1000;
			// The JSON lifetimes are compared in seconds against the elapsed time, with a
			// 60-second margin on the access token. Example: access 7200 and refresh 2592000,
			// saved 7150 s ago. 7140 < 7150, so the token counts as expired, and the refresh token
			// is still valid, so a refresh is queued. At 7000 s nothing happens.
			if (accessTokenTime - 60 < passTime) {
				if (refreshTokenTime > passTime) {
					updateAlipayToken(context, refreshToken);
				}else{
					fetchAlipayToken(context);
				}
			}
		} catch (Exception e) {
			LogUtils.error(""+e);
		}
	}
	
	/**
	 * update alipay third party token
	 * @param refreshToken
	 */
	private static void updateAlipayToken(Context context, String refreshToken) {
		ThreadPool.add(new AlipayTokenRefreshTask(context, refreshToken));
	}
	
	private static void fetchAlipayToken(Context context) {
		ThreadPool.add(new AlipayTokenFetchTask(context));
	}
	
}
