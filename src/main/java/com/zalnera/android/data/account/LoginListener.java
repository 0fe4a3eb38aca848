package com.zalnera.android.data.account;

/**
 * Told of a login or logout by AccountManager, on the main thread.
 */
public interface LoginListener {

	void onLogin();

	void onLogout();

}
