package com.zalnera.android.data.passport;

import android.content.Context;

/**
 * Request parameters for {@link PhoneRegister} and {@link UsernameRegister}.
 *
 * @see BaseRequest
 */
public class RegisterParams extends BaseRequest {

    /**
     * Phone number.
     */
    public String phone;

    public String username;

    /**
     * Password.
     */
    public String password;

    /**
     * The SMS code sent to the phone.
     */
    public String verifyCode;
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
