/*
 * Shanghai login screen: it loads the login page and watches redirects for the billing prefix, and
 * the first matching URL is handed to OrderRequestRunnable on the ThreadPool. Its result comes
 * back to NumberResultHandler through handler6.
 */
package com.zalnera.androidphone.ui.unicom.shanghai;

import com.zalnera.androidphone.ui.unicom.NumberResultHandler;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.androidphone.ui.share.OAuthActivity;
import com.zalnera.vas.gamecenter.R;

/**
 * 上海联通登录.
 * 
 *
 */
public class ShangHaiUnicomNew extends OAuthActivity {
	Handler handler6 = new NumberResultHandler(this);

	/**
	 * Set on the first request and never reset in this class, so each activity instance starts at
	 * most one request.
	 */
	private boolean requesting;

	private void startRequest(String url) {
		if (!requesting) {
			requesting = true;
			ThreadPool.add(new OrderRequestRunnable(this, url));
		}
	}

	@Override
	protected boolean handleRedirect(String url) {
		LogUtils.error(url + " ~~~----");
		// Lower-casing the URL makes the prefix check case-insensitive; a match returns true, so
		// the redirect counts as handled and its URL is fetched by the worker.
		if (!TextUtils.isEmpty(url) && url.toLowerCase().startsWith("http://billing.example/cusp")) {
			startRequest(url);
			return true;
		}
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText(getString(R.string.unicom_login));
		loadPage(com.zalnera.android.data.config.unicom.DeviceInfo2.getLoginUrl(this));
	}
}
