package com.zalnera.androidphone.ui.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.androidphone.ui.share.sina.SinaShare;
import com.zalnera.vas.gamecenter.R;

/**
 * Signs in to the microblog through its SSO for the add-friend screen and keeps the token where
 * SinaShare reads it; the SSO answer comes back through handleActivityResult (request 32973).
 */
class ShareLoginHelper implements WeiboAuthListener {
	private final Activity activity;
	private SsoHandler ssoHandler;

	ShareLoginHelper(Activity activity) {
		this.activity = activity;
	}

	void login() {
		ssoHandler = new SsoHandler(activity, new AuthInfo(activity, "YOUR_WEIBO_APP_KEY", SinaShare.REDIRECT_URL,
				"friendships_groups_read,invitation_write"));
		ssoHandler.authorize(this);
	}

	void handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public void onComplete(final Bundle values) {
		// saveToken looks the screen name up on the network, so it runs off the main thread.
		ThreadPool.add(new Runnable() {
			public void run() {
				if (!new SinaShare(activity).saveToken(values.getString("uid"), values.getString("access_token"),
						values.getString("expires_in"))) {
					activity.runOnUiThread(new Runnable() {
						public void run() {
							onCancel();
						}
					});
				}
			}
		});
	}

	@Override
	public void onWeiboException(WeiboException e) {
		LogUtils.error(e.toString(), e);
		onCancel();
	}

	@Override
	public void onCancel() {
		Toast.makeText(activity, R.string.share_login_fail, Toast.LENGTH_SHORT).show();
	}
}
