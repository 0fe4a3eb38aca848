/*
 * Receives the QQ authorization outcome from the Tencent SDK. On completion it asks the SDK for
 * get_simple_userinfo and hands the reply, with the openid taken from the response, to
 * QqUserInfoListener. Every other outcome is reported to the callback as a failure.
 */
package com.zalnera.androidphone.ui.login.oauth;

import com.zalnera.android.util.LogUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QqAuthListener implements IUiListener {
	final QqLoginHost owner;
	private LoginCallback callback = null;

	public QqAuthListener(QqLoginHost owner, LoginCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

    @Override
	public void onCancel() {
		LogUtils.debug("取消使用QQ登录");
		// This is the only path in this listener that passes cancelled as true.
		callback.onFailure(new Exception("取消使用QQ登录"), true);
	}

    @Override
	public void onComplete(Object response) {
		JSONObject object = (JSONObject) response;
		LogUtils.info("QQ SSO Login complete!");
		// If the owner's tencent instance is not ready, no user-info request is made and login
		// fails.
		if (owner.tencent.isReady()) {
			callback.showProgress("正在带您登录...");
			owner.tencent.requestAsync("get_simple_userinfo", null, "GET",
					new QqUserInfoListener(this.owner, object.optString("openid"), this.callback), null);
		} else {
			callback.onFailure(new Exception("使用 QQ 登录失败"), false);
		}
	}

    @Override
	public void onError(UiError error) {
		LogUtils.debug(error.toString());
		callback.onFailure(new Exception("使用 QQ 登录失败"), false);
	}
}
