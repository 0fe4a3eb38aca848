package com.zalnera.android.data;

import android.text.TextUtils;

import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;

/**
 * Sends one statistics (bip) address in the background; an empty address sends nothing.
 */
public class BipSendThread extends Thread {
	private final String url;

	public BipSendThread(String url) {
		this.url = url;
	}

	@Override
	public void run() {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		try {
			HttpUtils.httpGet(url, null);
		} catch (Exception e) {
			LogUtils.error("bip: " + e);
		}
	}
}
