/*
 * Runnable that, when run, reports a stored error to a QqUserInfoListener's callback as a
 * non-cancelled failure.
 */
package com.zalnera.androidphone.ui.login.oauth;

class NotifyErrorRunnable implements Runnable {
	private final Throwable error;
	final QqUserInfoListener owner;

	NotifyErrorRunnable(QqUserInfoListener owner, Throwable error) {
		this.owner = owner;
		this.error = error;
	}

	@Override
	public void run() {
		this.owner.callback.onFailure(error, false);
	}
}
