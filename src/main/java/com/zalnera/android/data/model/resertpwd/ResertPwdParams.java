package com.zalnera.android.data.model.resertpwd;

import android.content.Context;

import com.zalnera.android.data.passport.BasePassportParams;

/**
 * 重置密码请求参数
 *
 */
public class ResertPwdParams extends BasePassportParams {

    public String oldPassword;
    public String newPassword;
    /** The code the user read off the verification image, and the key of that image. */
    public String authCode;
    public String authCodeKey;

    /**
     * Null context: the base class still sets from, but version stays null.
     */
    protected ResertPwdParams() {
        super(null);
    }

    public ResertPwdParams(Context context) {
        super(context);
    }
}
