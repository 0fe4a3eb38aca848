package com.zalnera.android.data.database;

import android.content.Context;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.way.Account;
import com.zalnera.android.data.way.WAYGet;

/**
 * 本地数据: the current user's account as stored from the WAY server.
 */
public class LocalDataStore {
	private final Context context;

	private LocalDataStore(Context context) {
		this.context = context;
	}

	public static LocalDataStore getInstance(Context context) {
		return new LocalDataStore(context.getApplicationContext());
	}

	/**
	 * The current user's account, or null when no WAY data is stored for him.
	 */
	public Account getAccount() {
		WAYGet get = WAYDatabaseHelper.getInstance(context).getCurrentGet();
		if (get == null) {
			return null;
		}
		Account account = new Account();
		account.userName = AccountPreferences.isLogin(context) ? AccountPreferences.getUsername(context) : get.username;
		account.uid = AccountPreferences.getUid(context);
		account.userType = get.usertype;
		account.level = get.usertype;
		account.id = get.iscool;
		account.wayType = get.iscool;
		account.fb = get.iscool;
		return account;
	}

	public Account getLoginAccount() {
		return AccountPreferences.isLogin(context) ? getAccount() : null;
	}

	public Account getCurrentAccount() {
		return getAccount();
	}
}
