package com.zalnera.android.data.passport;

import java.net.URLEncoder;

/**
 * Sends an EmailBindRequest to the passport.
 */
public class EmailBindHandler extends PassportXmlHandler<EmailBindRequest, ApiResult> {

	public EmailBindHandler(EmailBindRequest request) {
		super(request);
		url = "https://api.passport.example/v3/bind/mail.do?";
	}

	@Override
	public String getUrl() {
		try {
			return url + String.format("token=%s&password=%s&usermail=%s&preusermail=%s&username=%s&format=xml&from=%s&version=%s",
					params.appToken, URLEncoder.encode(params.password, "UTF-8"), URLEncoder.encode(params.userMail, "UTF-8"),
					URLEncoder.encode(params.preUserMail == null ? "" : params.preUserMail, "UTF-8"),
					URLEncoder.encode(params.appId, "UTF-8"), params.platform, params.appVersion);
		} catch (Exception e) {
			return url;
		}
	}

	@Override
	protected ApiResult newResult() {
		return new ApiResult();
	}
}
