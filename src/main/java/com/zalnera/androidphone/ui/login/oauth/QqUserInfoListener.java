package com.zalnera.androidphone.ui.login.oauth;

import com.tencent.tauth.IRequestListener;

import org.json.JSONObject;

/**
 * QQ用户信息回调，取到昵称、头像后登录
 */
class QqUserInfoListener implements IRequestListener {
	final QqLoginHost owner;
	private final String openid;
	final LoginCallback callback;

	QqUserInfoListener(QqLoginHost owner, String openid, LoginCallback callback) {
		this.owner = owner;
		this.openid = openid;
		this.callback = callback;
	}

	@Override
	public void onComplete(JSONObject response, Object state) {
		if (response == null || response.optInt("ret", -1) != 0) {
			onException(new Exception("使用 QQ 登录失败"), state);
			return;
		}
		owner.startLogin(openid, response.optString("nickname"), response.optString("figureurl_qq_1"), callback);
	}

	@Override
	public void onException(Exception e, Object state) {
		owner.runOnUi(new NotifyErrorRunnable(this, e));
	}
}
