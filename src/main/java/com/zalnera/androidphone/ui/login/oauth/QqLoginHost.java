package com.zalnera.androidphone.ui.login.oauth;

import android.app.Activity;

import com.tencent.tauth.Tencent;

/**
 * QQ授权登录
 */
public class QqLoginHost extends AbstractLoginHandler {
	Tencent tencent = null;

	public QqLoginHost(Activity activity) {
		super(activity);
		type = LoginType.QQ;
		tencent = Tencent.createInstance(appId, activity);
	}

	public void login(LoginCallback callback) {
		Activity activity = activityRef.get();
		if (activity != null) {
			tencent.login(activity, scope, new QqAuthListener(this, callback));
		}
	}

	@Override
	public void logout() {
		if (activityRef.get() != null) {
			tencent.logout(activityRef.get());
		}
	}
}
