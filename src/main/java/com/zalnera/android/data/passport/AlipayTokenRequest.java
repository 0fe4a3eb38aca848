package com.zalnera.android.data.passport;

import android.content.Context;

/**
 * The wallet token of the account: fetched with the wallet's user id and auth code (appId is the
 * wallet app id), or refreshed with its refresh token.
 */
public class AlipayTokenRequest extends BaseRequest {
	public String userId;
	public String userName;
	public String authCode;
	public String accessToken;
	public String refreshToken;
	/** a PassportChannel value */
	public String channel;

	public AlipayTokenRequest(Context context) {
		super(context);
	}
}
