/*
 * Runnable that calls onLogin on its listener when the main-thread handler runs it.
 */
package com.zalnera.android.data.account;

final class LoginNotifier implements Runnable {

	private final LoginListener listener;

	LoginNotifier(LoginListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.onLogin();
	}

}
