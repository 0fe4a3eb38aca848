package com.zalnera.android.data.passport;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.BaseLocalModel;
import com.zalnera.android.data.model.LoginResult;
import com.zalnera.android.network.HttpUtils;

/**
 * Asks the passport for the logged-in account's nickname and avatar and whether the changes made to
 * them are still in review.
 */
public class UserMessageFetcher {
	static final String URL = "https://account.example/v3/query/userprofile.do?";

	private final Context context;

	public UserMessageFetcher(Context context) {
		this.context = context;
	}

	/** null when logged out, unreachable or refused */
	public LoginResult fetchUserMessage() {
		if (!AccountPreferences.getLogin(context)) {
			return null;
		}
		BaseRequest request = new BaseRequest(context);
		Bundle params = new Bundle();
		params.putString("username", AccountPreferences.getUsername(context));
		params.putString("token", AccountPreferences.getLoginToken(context));
		params.putString("from", request.platform);
		params.putString("version", request.appVersion);
		params.putString("deviceid", request.deviceId);
		params.putString("format", "json");
		BaseLocalModel ret = HttpUtils.httpGet(URL, HttpUtils.generateQuery(params));
		return ret == null || TextUtils.isEmpty(ret.getData()) ? null : AccountManager.parseNicknameResult(context, ret.getData());
	}
}
