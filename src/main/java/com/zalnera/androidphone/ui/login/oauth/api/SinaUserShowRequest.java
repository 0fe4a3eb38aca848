package com.zalnera.androidphone.ui.login.oauth.api;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

/**
 * 取微博用户资料（id、昵称、头像）
 */
public class SinaUserShowRequest extends SinaApiRequest {

	public SinaUserShowRequest(Context context, String appKey, Oauth2AccessToken accessToken) {
		super(context, appKey, accessToken);
	}

	public void show(long uid, RequestListener listener) {
		WeiboParameters params = newParams();
		params.put("uid", uid);
		request("/2/users/show.json", params, "GET", listener);
	}
}
