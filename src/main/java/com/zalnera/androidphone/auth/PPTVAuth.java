package com.zalnera.androidphone.auth;

import android.content.Context;
import android.os.Bundle;

/**
 * 登录入口
 * <p/>
 * 页面上的登录、注册、注销及自动登录都经由此类交给 {@link AuthManager}
 */
public class PPTVAuth {

    private PPTVAuth() {
    }

    /**
     * 打开登录页，结果回调给listener
     */
    public static int login(Object activityOrFragment, IAuthUiListener listener, Bundle... extras) {
        return AuthManager.getInstance().setExtras(extras).loginWithRequestCode(activityOrFragment, listener, 0);
    }

    /**
     * 打开登录页，结果以requestCode回到调用页的onActivityResult
     */
    public static int login(Object activityOrFragment, int requestCode, Bundle... extras) {
        return AuthManager.getInstance().setExtras(extras).loginWithRequestCode(activityOrFragment, null, requestCode);
    }

    /**
     * 打开注册页
     */
    public static int register(Object activityOrFragment, IAuthUiListener listener) {
        return AuthManager.getInstance().login(activityOrFragment, listener);
    }

    public static int autoLogin(Context context) {
        return autoLogin(context, "aphone");
    }

    public static int autoLogin(Context context, String deviceType) {
        return AuthManager.getInstance().autoLogin(context, deviceType, null, null);
    }

    public static int autoLogin(Context context, IAuthUiListener listener) {
        return AuthManager.getInstance().autoLogin(context, "aphone", null, listener);
    }

    public static int logout(Context context) {
        return AuthManager.getInstance().logout(context);
    }
}
