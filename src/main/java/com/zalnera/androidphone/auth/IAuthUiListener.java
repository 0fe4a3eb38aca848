package com.zalnera.androidphone.auth;

import com.zalnera.android.data.model.LoginResult;

/**
 * 授权回调接口
 */
public interface IAuthUiListener {

    /**
     * 授权回调结束
     * @param result 返回的用户信息，注册时为null
     */
    void onComplete(LoginResult result);

    /**
     * 授权失败
     * @param msg 失败回调的返回信息
     */
    void onError(String msg);

    /**
     * 当授权操作中被取消时被调用
     */
    void onCancel();
}
