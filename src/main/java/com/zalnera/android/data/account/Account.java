/*
 * Maps the stored account flags to a login-state code: "0" when not logged in, "1" when logged in
 * without VIP, and "2" when logged in as VIP.
 */
package com.zalnera.android.data.account;

import android.content.Context;

public class Account {

	public static final String TAG = Account.class.getSimpleName();

	public static String getLoginState(Context context) {
		if (!AccountPreferences.isLogin(context)) {
			return "0";
		}

		if (!AccountPreferences.isVip(context)){
			return "1";
		}

		return "2";
	}

}
