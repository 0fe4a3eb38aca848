/*
 * Parameters for third-party registration. ThirdSimpleRegHandler encrypts userName, token2,
 * thirdPartyToken, extraParamOne and extraParamTwo together and sends appType in plain text.
 */
package com.zalnera.android.data.passport;

/**
 * 简约版第三方登录
 */
public class ThirdSimpleRegParam extends BasePassportParams {

	public String userName;
	public String token2;
    public String thirdPartyToken;
	public String extraInfo;
	public String appType;
	public String extraParamOne;
	public String extraParamTwo;

	protected ThirdSimpleRegParam() {
		super(null);
	}
}
