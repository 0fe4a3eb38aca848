package com.zalnera.android.data.passport;

import android.content.Context;

/**
 * Request parameters for {@link PhoneRegisterHandler}.
 *
 * @see BaseRequest
 */
public class RegisterParams extends BaseRequest {

    /**
     * Phone number.
     */
    public String phone;

    /**
     * Password.
     */
    public String pwd;
    public String account = "";
    /**
     * others
     */
    public String appId2;
    public String appPlatform;
    public String appVersion2;
    public String from;
    public String email;

    public RegisterParams(Context context) {
        super(context);
    }
}
