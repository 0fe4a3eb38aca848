/*
 * Share handler for the live detail screen: each share result is shown as a toast for its platform
 * and status, and OAuth results are ignored.
 */
package com.zalnera.androidphone.ui.live;

import com.zalnera.androidphone.ui.share.ShareCallback;
import com.zalnera.androidphone.ui.share.ShareUtils;

class LiveDetailShareCallback implements ShareCallback {

	final LiveDetailActivity activity;

	LiveDetailShareCallback(LiveDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOAuthResult(int platform, String result) {
	}

	@Override
	public void onShareResult(int platform, int status, String info) {
		ShareUtils.showResultToast(activity,platform, status);
	}
}
