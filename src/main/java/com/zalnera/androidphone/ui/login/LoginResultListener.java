package com.zalnera.androidphone.ui.login;

/**
 * 第三方登录任务的结果回调
 */
@SuppressWarnings("rawtypes")
public interface LoginResultListener extends LoginCallback {
}
