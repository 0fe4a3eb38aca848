/*
 * Base for the third-party login handlers. It keeps the activity only weakly, together with the
 * provider type, app id and scope, which subclass constructors overwrite after calling super. Once
 * a subclass has the provider's user id, name and avatar URL, startLogin wraps the caller's
 * callback in a LoginResultHandler and posts a ThirdPartyLoginTask to the UI thread through
 * runOnUi.
 */
package com.zalnera.androidphone.ui.login.oauth;

import android.app.Activity;

import com.zalnera.androidphone.ui.login.ThirdPartyLoginTask;

import java.lang.ref.WeakReference;

public abstract class AbstractLoginHandler {
	protected WeakReference<Activity> activityRef = null;
	/**
	 * The QQ values here are defaults; the Sina and Weixin constructors replace type, appId and
	 * scope.
	 */
	protected LoginType type = LoginType.QQ;
	protected String appId = "YOUR_QQ_APP_ID";
	protected String scope = "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,add_share,add_topic,list_album,upload_pic,add_album,set_user_face,get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo";

	public AbstractLoginHandler(Activity activity) {
		activityRef = new WeakReference<Activity>(activity);
	}

	/**
	 * If the activity has been collected, the runnable is dropped silently and nothing runs.
	 */
	protected void runOnUi(Runnable runnable) {
		if (activityRef.get() != null) {
			activityRef.get().runOnUiThread(runnable);
		}
	}

	public abstract void logout();

	protected void startLogin(String uid, String name, String profileImgUrl, LoginCallback callback) {
		LoginResultHandler resultHandler = new LoginResultHandler(this, callback);
		// The task gets whatever activityRef holds at this moment, and the type is the subclass's.
		ThirdPartyLoginTask task = new ThirdPartyLoginTask(activityRef.get(), type, uid, name, profileImgUrl, resultHandler);
		runOnUi(new LoginTaskRunnable(this, task));
	}
}
