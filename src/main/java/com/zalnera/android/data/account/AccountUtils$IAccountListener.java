/*
 * Callback pair that AccountUtils posts to the main thread on login and logout.
 */
package com.zalnera.android.data.account;

public interface AccountUtils$IAccountListener {

	public void onLogin();
	public void onLogout();
}
