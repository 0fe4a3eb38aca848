package com.zalnera.androidphone.ui.login.oauth.api;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

/**
 * 微博平台开放接口请求，带上应用key和授权token
 */
abstract class SinaApiRequest {
	static final String API_SERVER = "https://api.weibo.com";
	private final Context context;
	private final String appKey;
	private final Oauth2AccessToken accessToken;

	SinaApiRequest(Context context, String appKey, Oauth2AccessToken accessToken) {
		this.context = context;
		this.appKey = appKey;
		this.accessToken = accessToken;
	}

	WeiboParameters newParams() {
		WeiboParameters params = new WeiboParameters(appKey);
		params.put("access_token", accessToken.getToken());
		return params;
	}

	void request(String path, WeiboParameters params, String method, RequestListener listener) {
		new AsyncWeiboRunner(context).requestAsync(API_SERVER + path, params, method, listener);
	}
}
