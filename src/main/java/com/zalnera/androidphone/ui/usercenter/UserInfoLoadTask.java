package com.zalnera.androidphone.ui.usercenter;

import android.os.Bundle;

import com.zalnera.android.data.passport.BaseRequest;
import com.zalnera.android.data.passport.BillingParser;
import com.zalnera.android.data.passport.BillingResponse;
import com.zalnera.android.data.passport.UserMessageItem;
import com.zalnera.android.data.passport.UserProfileParser;
import com.zalnera.android.network.ParseUtil;

/**
 * Fetches the user id and avatar for activity.userName without a token. The fields are set and
 * message 629145 is sent only when both values are present. Then the user's public profile is
 * fetched, and its gender is sent as message 4.
 */
class UserInfoLoadTask implements Runnable {
	final FollowerCenterActivity activity;

	UserInfoLoadTask(FollowerCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		BaseRequest request = new BaseRequest(activity);
		request.appToken = null;
		request.appId = activity.userName;
		BillingParser parser = new BillingParser(request);
		try {
			BillingResponse response = parser.execute();
			if (response != null && response.userId != null && response.avatarUrl != null) {
				activity.userId = response.userId;
				activity.userAvatarUrl = response.avatarUrl;
				activity.handler.sendEmptyMessage(629145);
			}
			Bundle bundle = new Bundle();
			bundle.putString("username", activity.userName);
			UserMessageItem profile = (UserMessageItem) new UserProfileParser(bundle).execute();
			if (profile != null && profile.userMessage != null) {
				activity.handler.sendMessage(activity.handler.obtainMessage(4, ParseUtil.parseInt(profile.userMessage.gender)));
			}
		} catch (Exception e) {
			// A parse failure is only logged, so no message is sent.
			e.printStackTrace();
		}
	}
}
