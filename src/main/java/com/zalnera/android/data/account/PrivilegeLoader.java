/*
 * Fetches the privilege list for the key fetchPrivileges supplies, which is the username, on a
 * ThreadPool thread and saves it through AccountManager.savePrivileges. Any exception is only
 * logged, so the stored flags stay as they were.
 */
package com.zalnera.android.data.account;

import android.content.Context;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.passport.PrivilegeItem;
import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;

final class PrivilegeLoader implements Runnable {

	private final Context context;

	private final String privilegeKey;

	PrivilegeLoader(Context context, String token) {
		this.context = context;
		this.privilegeKey = token;
	}

	@Override
	public void run() {
		try {
			ArrayList<PrivilegeItem> items = DataService.get(context).getPrivilegeList(privilegeKey);
			AccountManager.savePrivileges(context, items);
		} catch (Exception e) {
			LogUtils.error("" + e);
		}
	}

}
