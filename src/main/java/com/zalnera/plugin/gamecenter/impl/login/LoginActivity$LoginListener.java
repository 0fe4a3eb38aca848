/*
 * Callback contract for the login task's outcome, called on the main thread.
 */
package com.zalnera.plugin.gamecenter.impl.login;

import org.json.JSONObject;

/**
 * 登录回调监听器定义
 * 
 */
public interface LoginActivity$LoginListener {
	
	void onResult(boolean result, String errorMessage, JSONObject data);
}
