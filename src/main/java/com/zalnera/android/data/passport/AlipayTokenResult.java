package com.zalnera.android.data.passport;

/**
 * Result of a third-party registration.
 */
public class AlipayTokenResult extends ApiResult {
    /**
     * username
     */
    public String username;

    public String thirdPartyToken;

    public String token;
}
