package com.zalnera.androidphone.ui.share;

/**
 * OAuth 1.0 授权的分享平台：先取 request token，用户在授权页同意后以 verifier 换 access token
 */
public abstract class OAuth10Target extends ShareHandler {

    /**
     * 取 request token，失败返回 null（在后台线程调用）
     */
    public abstract String requestToken();

    /**
     * 用户授权页的地址
     */
    public abstract String getAuthorizeUrl(String requestToken);

    /**
     * 以 verifier 换取并保存 access token，成功返回 true（在后台线程调用）
     */
    public abstract boolean requestAccessToken(String verifier, String requestToken);

    public boolean isAuthRedirect(String url) {
        return getRedirectUrl() != null && url.startsWith(getRedirectUrl());
    }

    @Override
    public int getType() {
        return 1;
    }
}
