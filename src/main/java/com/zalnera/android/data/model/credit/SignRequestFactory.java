package com.zalnera.android.data.model.credit;

import android.content.Context;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.passport.BaseRequest;
import com.zalnera.android.util.MD5;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Builds the common parts of the user-growth (daily card) requests: the user and token, the
 * request's own number (index) and its signature (addstr).
 */
public final class SignRequestFactory {

	private SignRequestFactory() {
	}

	/** The app's request base with the logged-in user (appId) and token. */
	public static BaseRequest createBaseRequest(Context context) {
		BaseRequest request = new BaseRequest(context);
		request.appId = AccountPreferences.getUsername(context);
		request.appToken = AccountPreferences.getLoginToken(context);
		return request;
	}

	/** A new request number. */
	public static String createIndex() {
		return String.valueOf(System.currentTimeMillis());
	}

	/** The signature of a request: MD5 of "user$task$index". */
	public static String createAddStr(String index, String taskName, Context context) {
		String user = AccountPreferences.getUsername(context);
		return MD5.MD5_32(URLEncoder.encode(user + "$" + taskName + "$" + index));
	}

	/** This month, "yyyy-MM". */
	public static String getCurrentMonth() {
		return new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date());
	}
}
