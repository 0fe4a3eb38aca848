/*
 * Creates a com.alipay.sdk.app.k for the manager's activity on a new thread, passes the order
 * string to its a method, and posts the returned string with what 1 to PayManager.handler.
 */
package com.zalnera.androidphone.utils;

import android.os.Message;

class AlipayThread extends Thread {

	final PayManager manager;

	private final String orderInfo;

	AlipayThread(PayManager manager, String orderInfo) {
		this.manager = manager;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		com.alipay.sdk.app.k payTask = new com.alipay.sdk.app.k(this.manager.activity);
		String result = payTask.a(this.orderInfo);
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		this.manager.handler.sendMessage(msg);
	}
}
