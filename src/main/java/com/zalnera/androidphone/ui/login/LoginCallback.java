package com.zalnera.androidphone.ui.login;

/**
 * 登录任务结果回调
 */
public interface LoginCallback<T> {
    void onResult(boolean success, String message, T data);
}
