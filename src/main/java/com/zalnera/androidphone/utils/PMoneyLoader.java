package com.zalnera.androidphone.utils;

import android.content.Context;
import android.os.Bundle;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Loads the signed-in user's P-money balance from the pay server's member info
 * (&lt;member&gt;&lt;isexist&gt;1&lt;/isexist&gt;&lt;pbamount&gt;12.5&lt;/pbamount&gt;&lt;/member&gt;)
 * off the main thread. Subclasses hear the balance in onMoneyUpdated, a failure in onError; both are
 * called on the loading thread.
 */
public abstract class PMoneyLoader {

	static final String MEMBER_INFO_URL = "http://pay.media.example/getmemberinfo";
	private static final Pattern AMOUNT = Pattern.compile("<pbamount>\\s*(\\d+(?:\\.\\d*)?)\\s*</pbamount>");

	protected final Context context;

	public PMoneyLoader(Context context) {
		this.context = context;
	}

	public void fetch() {
		new Thread("pmoney") {
			@Override
			public void run() {
				try {
					Bundle params = new Bundle();
					params.putString("username", AccountPreferences.getUsername(context));
					params.putString("token", AccountPreferences.getLoginToken(context));
					String xml = HttpUtils.httpGet(MEMBER_INFO_URL, params).getData();
					Matcher m = AMOUNT.matcher(xml == null ? "" : xml);
					if (!m.find()) {
						throw new IllegalStateException("no pbamount in member info: " + xml);
					}
					onMoneyUpdated(Float.parseFloat(m.group(1)));
				} catch (Exception e) {
					onError(e);
				}
			}
		}.start();
	}

	protected abstract void onError(Throwable throwable);

	protected void onMoneyUpdated(float money) {
		LogUtils.debug("pmoney: " + money);
	}
}
