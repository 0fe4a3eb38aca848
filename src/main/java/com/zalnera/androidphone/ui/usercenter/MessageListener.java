/*
 * Single-method callback; MessageActivityListener implements it by loading messages.
 */
package com.zalnera.androidphone.ui.usercenter;

public abstract interface MessageListener {
	public abstract void onRequest();
}
