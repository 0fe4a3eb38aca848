/*
 * Callback a login handler reports to: progress text, a final result, or a failure flagged as
 * cancelled or not.
 */
package com.zalnera.androidphone.ui.login.oauth;

import com.zalnera.android.data.model.LoginResult;

public interface LoginCallback {
	void onFailure(Throwable error, boolean cancelled);

	void onSuccess(LoginResult result);

	void showProgress(String textProgress);
}
