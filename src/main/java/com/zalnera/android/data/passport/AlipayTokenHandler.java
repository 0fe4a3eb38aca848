package com.zalnera.android.data.passport;

import java.net.URLEncoder;

/**
 * Refreshes the wallet token with its refresh token; answers as AlipayTokenFetcher.
 */
public class AlipayTokenHandler extends AlipayTokenFetcher {

	public AlipayTokenHandler(AlipayTokenRequest request) {
		super(request);
		url = "https://api.passport.example/v3/thirdparty/refreshtoken.do?";
	}

	@Override
	public String getUrl() {
		try {
			return url + String.format("aliApp_id=%s&aliRefresh_token=%s&format=xml&from=%s&version=%s",
					URLEncoder.encode(params.appId, "UTF-8"), URLEncoder.encode(params.refreshToken, "UTF-8"),
					params.platform, params.appVersion);
		} catch (Exception e) {
			return url;
		}
	}
}
