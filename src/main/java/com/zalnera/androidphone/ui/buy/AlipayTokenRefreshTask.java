/*
 * Runnable that renews the stored Alipay third-party token from a refresh token through the
 * passport service. It saves the returned token and the current time on success, the same way
 * AlipayTokenFetchTask does, but it sends only the app ID and refresh token.
 */
package com.zalnera.androidphone.ui.buy;

import android.content.Context;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.passport.AlipayTokenHandler;
import com.zalnera.android.data.passport.AlipayTokenRequest;
import com.zalnera.android.data.passport.AlipayTokenResult;
import com.zalnera.android.util.LogUtils;

class AlipayTokenRefreshTask implements Runnable {
	
	private final String refreshToken;
	
	private final Context context;

	AlipayTokenRefreshTask(Context context, String refreshToken) {
		this.context = context;
		this.refreshToken = refreshToken;
	}

	@Override
	public void run() {
		AlipayTokenRequest request = new AlipayTokenRequest(context);
		request.appId = AccountPreferences.getAlipayAppID(context);
		request.refreshToken = refreshToken;
		AlipayTokenHandler handler = new AlipayTokenHandler(request);
		try {
			AlipayTokenResult result = handler.execute();
			// A non-"0" error code or any exception keeps the old token and time. The failure is
			// only logged.
			if ("0".equals(result.errorCode)){
				AccountPreferences.putAlipayThirdPartyToken(context, result.thirdPartyToken);
				AccountPreferences.putAlipayTokenTime(context, System
						.currentTimeMillis());
			}
		} catch (Exception e) {
			LogUtils.error("alipay update token failed.");
		}
	}
	
}
