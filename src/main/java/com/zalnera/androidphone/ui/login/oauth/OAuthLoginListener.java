package com.zalnera.androidphone.ui.login.oauth;

/**
 * 登录页上第三方授权登录的回调
 */
public interface OAuthLoginListener extends LoginCallback {
}
