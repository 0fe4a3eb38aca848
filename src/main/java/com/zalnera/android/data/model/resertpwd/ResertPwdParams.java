package com.zalnera.android.data.model.resertpwd;

import com.zalnera.android.data.passport.BasePassportParams;

/**
 * 重置密码请求参数
 *
 */
public class ResertPwdParams extends BasePassportParams {

    /**
     * Null context: the base class still sets from, but version stays null.
     */
    protected ResertPwdParams() {
        super(null);
    }
}
