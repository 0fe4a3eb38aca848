package com.zalnera.androidphone.ui.login.oauth.api;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

/**
 * 用授权token取微博用户uid
 */
public class SinaTokenLoginRequest extends SinaApiRequest {

	public SinaTokenLoginRequest(Context context, String appKey, Oauth2AccessToken accessToken) {
		super(context, appKey, accessToken);
	}

	public void execute(RequestListener listener) {
		request("/2/account/get_uid.json", newParams(), "GET", listener);
	}
}
