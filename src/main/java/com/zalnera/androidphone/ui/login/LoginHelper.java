/*
 * Static helpers that fill account requests with the stored user name and login token, run them on
 * the calling thread and return the ApiResult, or null when the request throws. The four
 * ProfileUpdater methods differ only in which UserExtraInfo fields they set. bindPhone sends one
 * GET and only logs the response code.
 */
package com.zalnera.androidphone.ui.login;

import android.content.Context;
import android.text.TextUtils;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.passport.ApiResult;
import com.zalnera.android.data.passport.AvatarUploader;
import com.zalnera.android.data.passport.BaseRequest;
import com.zalnera.android.data.passport.ProfileUpdater;
import com.zalnera.android.data.passport.UserExtraInfo;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class LoginHelper {

	/**
	 * title is sent as a decimal string; e.g. 3 becomes "3".
	 */
	public static ApiResult getUserInfoById(Context context, int title) {
		ApiResult apiResult = null;
		UserExtraInfo userExtraInfo = new UserExtraInfo(context);
		userExtraInfo.title = title + "";
		userExtraInfo.appId = AccountPreferences.getUsername(context);
		userExtraInfo.appToken = AccountPreferences.getLoginToken(context);
		ProfileUpdater not = new ProfileUpdater(userExtraInfo);
		try {
			apiResult = not.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return apiResult;
	}
	
	/**
	 * Only the url field is set; the other UserExtraInfo fields keep their defaults.
	 */
	public static ApiResult getUserInfoByName(Context context, String url) {
		ApiResult apiResult = null;
		UserExtraInfo userExtraInfo = new UserExtraInfo(context);
		userExtraInfo.url = url;
		userExtraInfo.appId = AccountPreferences.getUsername(context);
		userExtraInfo.appToken = AccountPreferences.getLoginToken(context);
		ProfileUpdater not = new ProfileUpdater(userExtraInfo);
		try {
			apiResult = not.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return apiResult;
	}

	/**
	 * The given string goes into the content field, not url.
	 */
	public static ApiResult getUserInfoByEmail(Context context, String url) {
		ApiResult apiResult = null;
		UserExtraInfo userExtraInfo = new UserExtraInfo(context);
		userExtraInfo.content = url;
		userExtraInfo.appId = AccountPreferences.getUsername(context);
		userExtraInfo.appToken = AccountPreferences.getLoginToken(context);
		ProfileUpdater not = new ProfileUpdater(userExtraInfo);
		try {
			apiResult = not.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return apiResult;
	}


	/**
	 * code and message travel together in a single ProfileUpdater call.
	 */
	public static ApiResult getUserInfoByFields(Context context, String code, String msg) {
		ApiResult apiResult = null;
		UserExtraInfo userExtraInfo = new UserExtraInfo(context);
		userExtraInfo.code = code;
		userExtraInfo.message = msg;
		userExtraInfo.appId = AccountPreferences.getUsername(context);
		userExtraInfo.appToken = AccountPreferences.getLoginToken(context);
		ProfileUpdater not = new ProfileUpdater(userExtraInfo);
		try {
			apiResult = not.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return apiResult;
	}

	/**
	 * 上传用户头像
	 */
	public static ApiResult uploadAvatar(Context context, File file) {
		// Uses the stored credentials; any exception from the upload is printed and turned into a
		// null result.
		BaseRequest baseRequest = new BaseRequest(context);
		baseRequest.appId = AccountPreferences.getUsername(context);
		baseRequest.appToken = AccountPreferences.getLoginToken(context);
		AvatarUploader avatarUploader = new AvatarUploader(baseRequest, file);
		ApiResult apiResult = null;
		try {
			apiResult = avatarUploader.uploadAvatar(context, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return apiResult;
	}

	/**
	 * Returns nothing: the response code is only logged, and encoding or connection errors are
	 * printed and dropped.
	 */
	public static void bindPhone(String phoneNumber, Context context) {
		try {
			String channel = DataService.getReleaseChannel();
			String temp = "";
			// The channel parameter is appended only when a release channel is set, URL-encoded
			// like the phone number.
			if (!TextUtils.isEmpty(channel)) {
				temp = "&channel=" + URLEncoder.encode(channel, "UTF-8");
			}
			String url = "https://member.example/androidtovip?username=" + URLEncoder.encode(phoneNumber, "UTF-8") + temp;
			HttpURLConnection conn = HttpUtils.openConnection(new URL(url), false, null, 0, null);
			try {
				LogUtils.error("bound phone ~ ->" + conn.getResponseCode());
			} finally {
				// Disconnecting in finally releases the connection even when reading the response
				// code throws.
				conn.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
