/*
 * Runnable that calls onLogout on its listener when the main-thread handler runs it.
 */
package com.zalnera.android.data.account;

final class LogoutNotifier implements Runnable {

	private final LoginListener listener;

	LogoutNotifier(LoginListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.onLogout();
	}

}
