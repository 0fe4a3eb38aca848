/*
 * ApiResult plus the user name and two tokens from a third-party registration reply.
 */
package com.zalnera.android.data.passport;

public class ThirdSimplePassportResult extends ApiResult {
	public String thirdPartyToken;
	public String token;
	public String userName;
}
