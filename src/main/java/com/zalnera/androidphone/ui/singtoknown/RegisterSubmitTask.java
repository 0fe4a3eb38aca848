/*
 * Sends the registration parameters built by the activity through SignRequester. The reply string
 * goes as the message object to the activity's handler, where RegisterResultHandler interprets it.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.os.Message;

import com.zalnera.androidphone.ui.singtoknown.network.SignRequester;

class RegisterSubmitTask implements Runnable {

	final RegisterStepThreeActivity activity;

	RegisterSubmitTask(RegisterStepThreeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String response = new SignRequester().requestSign(activity,
				activity.buildRegisterParams());
		Message message = new Message();
		message.obj = response;
		activity.handler.sendMessage(message);
	}
}
