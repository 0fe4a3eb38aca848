/*
 * Handles the Weibo SSO authorization outcome. A valid token is stored on the owning
 * SinaLoginHandler, where SinaUserInfoListener and logout read it later. A SinaTokenLoginRequest
 * is then started and answered by SinaUserInfoListener. Invalid tokens, SDK exceptions and
 * cancellation reach the callback as failures.
 */
package com.zalnera.androidphone.ui.login.oauth;

import android.os.Bundle;
import android.ppmedia.util.LogUtils;

import com.zalnera.androidphone.ui.login.oauth.api.SinaTokenLoginRequest;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * 微博认证授权回调类。 SSO 授权时，需要在 {@link SinaLoginHandler#onActivityResult} 中调用
 * {@link com.sina.weibo.sdk.auth.sso.SsoHandler#authorizeCallBack} 后， 该回调才会被执行。
 */
class SinaAuthListener implements WeiboAuthListener {
	private final LoginCallback callback;
	final SinaLoginHandler owner;

	public SinaAuthListener(SinaLoginHandler owner, LoginCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	/**
	 * Returns null when the bundle carries a "code". Otherwise it builds the token from
	 * access_token and expires_in.
	 */
	private Oauth2AccessToken parseToken(Bundle values) {
		Oauth2AccessToken accessToken = null;
		String code = values.getString("code");
		if (code == null) {
			String token = values.getString("access_token");
			String expires_in = values.getString("expires_in");
			accessToken = new Oauth2AccessToken(token, expires_in);
		}
		return accessToken;
	}

	/**
	 * Failures are skipped silently when no callback was given.
	 */
	public void notifyError(Throwable e) {
		if (callback != null) {
			callback.onFailure(e, false);
		}
	}

    @Override
	public void onCancel() {
		LogUtils.info("取消 sina sso 登录");
		if (callback != null) {
			// Cancellation reports an exception with no message and with cancelled set to true.
			callback.onFailure(new Exception(), true);
		}
	}

    @Override
	public void onComplete(Bundle values) {
		// 从 Bundle 中解析 Token
		if (values != null) {
			// The parsed token replaces owner.accessToken even when it is null or invalid.
			owner.accessToken = parseToken(values);
			// The request starts only with a token, a live activity that is not finishing, and a
			// valid session.
			if (owner.accessToken != null && owner.activityRef != null && owner.activityRef.get() != null
					&& !owner.activityRef.get().isFinishing() && owner.accessToken.isSessionValid()) {
				callback.showProgress("正在带您登录...");
				SinaTokenLoginRequest request = new SinaTokenLoginRequest(owner.activityRef.get(), SinaLoginHandler.APP_KEY, owner.accessToken);
				request.execute(new SinaUserInfoListener(owner, callback));
			} else if (owner.accessToken == null || !owner.accessToken.isSessionValid()) {
				notifyError(new Exception("授权失败"));
			}
		}
	}

    @Override
	public void onWeiboException(WeiboException e) {
		notifyError(e);
	}
}
