/*
 * Background thread that sends the email-bind request built from the activity's mailUser. It posts
 * message 2 with the server text on errorCode "0", or message 1 otherwise. A non-empty server
 * message is URL-decoded before use.
 */
package com.zalnera.androidphone.ui.login;

import android.text.TextUtils;

import com.zalnera.android.data.passport.ApiResult;
import com.zalnera.android.data.passport.EmailBindHandler;
import com.zalnera.android.util.LogUtils;
import com.zalnera.vas.gamecenter.R;

import java.net.URLDecoder;

/**
 * 邮箱绑定请求线程
 */
class MailBindThread extends Thread {
	final BoundMailActivity activity;

	MailBindThread(BoundMailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		EmailBindHandler request = new EmailBindHandler(activity.mailUser);
		ApiResult result = null;
		try {
			result = request.execute();

			// A null result throws here and is caught, which ends in the server_no_response
			// message.
			if (!TextUtils.isEmpty(result.message)) {
				try {
					result.message = URLDecoder.decode(result.message, "UTF-8");
				} catch (Exception e) {
					LogUtils.error(e.toString(), e);
				}
			}
			
			// Only errorCode "0" is success, and the return keeps the failure message from also
			// being sent.
			if ("0".equals(result.errorCode)) {
				activity.timeoutHandler.sendMessage(activity.timeoutHandler.obtainMessage(2, result.message));
				return;
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		
		// The failure text is the server message if there is one, otherwise server_no_response.
		activity.timeoutHandler.sendMessage(activity.timeoutHandler.obtainMessage(1, result != null && !TextUtils.isEmpty(result.message) ? result.message : activity.getString(R.string.server_no_response)));
	}
}
