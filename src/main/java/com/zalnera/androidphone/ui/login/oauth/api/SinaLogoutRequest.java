package com.zalnera.androidphone.ui.login.oauth.api;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

/**
 * 注销微博授权
 */
public class SinaLogoutRequest extends SinaApiRequest {

	public SinaLogoutRequest(Context context, String appKey, Oauth2AccessToken accessToken) {
		super(context, appKey, accessToken);
	}

	public void logout(RequestListener listener) {
		request("/oauth2/revokeoauth2", newParams(), "POST", listener);
	}
}
