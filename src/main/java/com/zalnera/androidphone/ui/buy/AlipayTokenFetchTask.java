/*
 * Runnable that asks the passport service for a new Alipay third-party token, using the Alipay
 * user ID, app ID and auth code saved in account preferences. When the call succeeds it saves the
 * returned token together with the current time. AlipayTokenHelper.refreshAlipayToken later
 * measures token age from that time.
 */
package com.zalnera.androidphone.ui.buy;

import android.content.Context;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.passport.AlipayTokenRequest;
import com.zalnera.android.data.passport.AlipayTokenResult;
import com.zalnera.android.data.passport.AlipayTokenFetcher;
import com.zalnera.android.data.passport.PassportChannel;
import com.zalnera.android.util.LogUtils;

class AlipayTokenFetchTask implements Runnable {
	
	private final Context context;

	AlipayTokenFetchTask(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		AlipayTokenRequest request = new AlipayTokenRequest(context);
		request.userId = AccountPreferences.getAlipayUserID(context);
		request.appId = AccountPreferences.getAlipayAppID(context);
		request.authCode = AccountPreferences.getAlipayAuthCode(context);
		// Access token and user name are sent empty, so this request relies only on the stored
		// auth code and IDs.
		request.accessToken = "";
		request.userName = "";
		request.channel = PassportChannel.ALIPAY.getValue();
		AlipayTokenFetcher fetcher = new AlipayTokenFetcher(request);
		try {
			AlipayTokenResult result = fetcher.execute();
			// Only error code "0" counts as success. Any other code leaves the stored token and
			// time as they were.
			if ("0".equals(result.errorCode)){
				AccountPreferences.putAlipayThirdPartyToken(context, result.thirdPartyToken);
				AccountPreferences.putAlipayTokenTime(context, System.currentTimeMillis());
			}
		} catch (Exception e) {
			// Every exception is logged and swallowed here, so it never leaves run().
			LogUtils.error("get alipay token from passport failed.");
		}
	}
	
}
