/*
 * Passes activity.request to the reset call on a worker thread and posts the reply, which may be
 * null, as message 2. submitReset must have filled the request first.
 */
package com.zalnera.androidphone.ui.usercenter.revisepwd;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.resertpwd.ResertPwdResult;

class PasswordResetTask implements Runnable {
	
	final ResertPasswordActivity activity;
	PasswordResetTask(ResertPasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {			
		ResertPwdResult result = DataService.get(activity.getApplicationContext()).getResertPwdMsg(activity.request);
		activity.handler.sendMessage(activity.handler.obtainMessage(2, result));
	}
}
