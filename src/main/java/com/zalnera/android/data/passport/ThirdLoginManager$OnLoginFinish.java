/*
 * Callback that receives the outcome and message of a third-party login.
 */
package com.zalnera.android.data.passport;

/**
 * 回调结果
 */
public interface ThirdLoginManager$OnLoginFinish {
	void onLoginFinish(boolean isSuccess, String errorMsg);
}
