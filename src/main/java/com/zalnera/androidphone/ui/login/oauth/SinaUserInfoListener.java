/*
 * Handles Weibo user-info replies in two stages, using itself as the listener for both. A reply
 * that contains a "uid" triggers a user-show request for that uid. A reply without one is read for
 * id, name and avatar URL, and those start the server login through the owner. The Weibo token is
 * then revoked.
 */
package com.zalnera.androidphone.ui.login.oauth;

import android.text.TextUtils;

import com.zalnera.androidphone.ui.login.oauth.api.SinaLogoutRequest;
import com.zalnera.androidphone.ui.login.oauth.api.SinaUserShowRequest;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class SinaUserInfoListener implements RequestListener {
	private final LoginCallback callback;
	final SinaLoginHandler owner;

	public SinaUserInfoListener(SinaLoginHandler owner, LoginCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	public void notifyError(Throwable e) {
		if (callback != null) {
			callback.onFailure(e, false);
		}
	}

	@Override
	public void onComplete(String response) {
		try {
			JSONObject obj = new JSONObject(response);
			// optString returns an empty string when "uid" is absent, which selects the else
			// branch.
			String uid = obj.optString("uid");
			// If the token is null or the activity is gone or finishing, the reply is dropped with
			// no callback.
			if (owner.accessToken != null && owner.activityRef != null && owner.activityRef.get() != null
					&& !owner.activityRef.get().isFinishing()) {
				if (!TextUtils.isEmpty(uid)) {
					new SinaUserShowRequest(owner.activityRef.get(), SinaLoginHandler.APP_KEY, owner.accessToken).show(Long.valueOf(uid), this);
				} else {
					// optLong returns 0 for a missing id, so the id becomes "0".
					String id = obj.optLong("id") + "";
					String name = obj.optString("name");
					String profileImgUrl = obj.optString("profile_image_url");
					owner.startLogin(id, name, profileImgUrl, callback);
					// The Weibo token is revoked right after the server login is queued, not after
					// it finishes.
					if (owner.accessToken != null && owner.accessToken.isSessionValid()) {
						SinaLogoutRequest logoutRequest = new SinaLogoutRequest(owner.activityRef.get(), SinaLoginHandler.APP_KEY, owner.accessToken);
						logoutRequest.logout(null);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A reply that does not parse as JSON is reported as a non-cancelled failure.
			notifyError(e);
		}
	}

	@Override
	public void onWeiboException(WeiboException e) {
		notifyError(e);
	}

}
