package com.zalnera.android.data.passport;

import java.net.URLEncoder;

/**
 * Sends a PhoneBindRequest to the passport.
 */
public class PhoneBindHandler extends PassportXmlHandler<PhoneBindRequest, ApiResult> {

	public PhoneBindHandler(PhoneBindRequest request) {
		super(request);
		url = "https://api.passport.example/v3/bind/phone.do?";
	}

	@Override
	public String getUrl() {
		try {
			return url + String.format("username=%s&password=%s&phonecheckcode=%s&phone=%s&token=%s&format=xml&from=%s&version=%s",
					URLEncoder.encode(params.appId, "UTF-8"), URLEncoder.encode(params.password, "UTF-8"),
					URLEncoder.encode(params.checkCode, "UTF-8"), URLEncoder.encode(params.phone, "UTF-8"), params.appToken,
					params.platform, params.appVersion);
		} catch (Exception e) {
			return url;
		}
	}

	@Override
	protected ApiResult newResult() {
		return new ApiResult();
	}
}
