/*
 * Runs on a ThreadPool worker and stores the fetched verification image straight into the
 * activity's authCodeImg. It then posts message 0 with the image, or message 1 with null, which
 * PasswordHandler ignores.
 */
package com.zalnera.androidphone.ui.usercenter.revisepwd;

import com.zalnera.android.data.DataService;

class AuthCodeLoader implements Runnable {
	
	final ResertPasswordActivity activity;
	AuthCodeLoader(ResertPasswordActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.authCodeImg = DataService.get(activity.getApplicationContext()).getAuthCodeImg();//得到验证码
		if (activity.authCodeImg != null) {
			activity.handler.sendMessage(activity.handler.obtainMessage(0, activity.authCodeImg));
		} else {
			activity.handler.sendMessage(activity.handler.obtainMessage(1, activity.authCodeImg));
		}
	}
}
