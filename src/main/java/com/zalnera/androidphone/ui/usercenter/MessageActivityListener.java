/*
 * Answers a MessageListener request by calling the activity's loadMessages.
 */
package com.zalnera.androidphone.ui.usercenter;

class MessageActivityListener implements MessageListener {
	final MessageActivity activity;

	MessageActivityListener(MessageActivity activity) {
		this.activity = activity;
	}

	public void onRequest() {
		this.activity.loadMessages();
	}
}
