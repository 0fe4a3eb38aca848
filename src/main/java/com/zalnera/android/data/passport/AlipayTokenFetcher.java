package com.zalnera.android.data.passport;

import java.net.URLEncoder;

/**
 * Asks the passport for the wallet token of a wallet user (its auth code proves it); the answer's
 * thirdPartyToken holds the token data (JSON).
 */
public class AlipayTokenFetcher extends PassportXmlHandler<AlipayTokenRequest, AlipayTokenResult> {

	public AlipayTokenFetcher(AlipayTokenRequest request) {
		super(request);
		url = "https://api.passport.example/v3/thirdparty/token.do?";
	}

	@Override
	public String getUrl() {
		try {
			return url + String.format("channel=%s&userid=%s&appid=%s&authcode=%s&accesstoken=%s&username=%s&format=xml&from=%s&version=%s",
					params.channel, URLEncoder.encode(params.userId, "UTF-8"), URLEncoder.encode(params.appId, "UTF-8"),
					URLEncoder.encode(params.authCode, "UTF-8"), URLEncoder.encode(params.accessToken, "UTF-8"),
					URLEncoder.encode(params.userName, "UTF-8"), params.platform, params.appVersion);
		} catch (Exception e) {
			return url;
		}
	}

	@Override
	protected AlipayTokenResult newResult() {
		return new AlipayTokenResult();
	}

	@Override
	protected void element(String name, String text) {
		if ("thirdPartyToken".equals(name)) {
			result.thirdPartyToken = text;
		} else if ("token".equals(name)) {
			result.token = text;
		} else if ("username".equals(name)) {
			result.username = text;
		}
	}
}
