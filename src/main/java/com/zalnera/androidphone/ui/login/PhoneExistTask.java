/*
 * AsyncTask that asks DataService, in the background, whether the login name in params[0] exists.
 * It hands the answer to an ExistCallback2 on the UI thread.
 */
package com.zalnera.androidphone.ui.login;

import android.os.AsyncTask;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.LoginNameResult;

/**
 * 用户信息查询异步任务
 */
class PhoneExistTask extends AsyncTask<String, Integer, LoginNameResult> {
	final BoundPhoneActivity activity;
	private final ExistCallback2 callback;

	PhoneExistTask(BoundPhoneActivity activity, ExistCallback2 callback) {
		this.activity = activity;
		this.callback = callback;
	}

	protected LoginNameResult queryExistence(String... params) {
		// Only the first parameter is used, so execute must be given at least one.
		return DataService.get(activity).getUsernameExistResult(params[0]);
	}

	protected void onExistResult(LoginNameResult result) {
		// Counts as existing only for a non-null result whose code is not "0". A null result
		// reports false.
		callback.onCheckResult(result != null && !"0".equals(result.getCode()));
	}
	
	@Override
	protected LoginNameResult doInBackground(String... params) {
		return queryExistence(params);
	}

	/**
	 * Runs on the UI thread after the query, so callbacks may touch views directly.
	 */
	protected void onPostExecute(LoginNameResult result) {
		onExistResult(result);
	}
}
