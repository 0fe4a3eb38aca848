/*
 * Performs a password login on a background thread and reports the result on the main thread.
 * requestLogin checks connectivity, posts the credentials with the device id, decrypts the reply
 * and parses it as JSON. On success, it flattens the profile, VIP and account sections into one
 * result object and saves the login state, username and token to AccountPreferences. deliverResult
 * then adds errorCode 0 or 1 and errorMessage to that object and hands it, with errorMessage, to
 * the listener. The two AsyncTask overrides only cast to and from these typed methods.
 */
package com.zalnera.plugin.gamecenter.impl.login;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.BaseLocalModel;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.DeviceInfo;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.ThreeDESUtil;
import com.zalnera.vas.gamecenter.utils.NetworkUtils;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录异步Task
 */
public class LoginActivity$AsyncLoginTask extends AsyncTask {

	/**
	 * Held weakly so the running task does not by itself keep the activity reachable.
	 */
	private WeakReference<Context> contextRef = null;
	/**
	 * Written by requestLogin on the background thread and read by deliverResult on the main
	 * thread; it stays empty only on success before the server message replaces it.
	 */
	private String errorMessage = "";
	private String username = "";
	private String password = "";
	private LoginActivity$LoginListener listener = null;
	/**
	 * Collects every field for the listener as flat keys, so a key written by a later fill method
	 * replaces an earlier one.
	 */
	private JSONObject result = new JSONObject();

	public LoginActivity$AsyncLoginTask(Context context, String username, String password, LoginActivity$LoginListener listener) {
		contextRef = new WeakReference<Context>(context);
		this.username = username;
		this.password = password;
		this.listener = listener;
	}

	/**
	 * On a decryption failure it logs the error and returns the input unchanged, which
	 * requestLogin then tries to parse as JSON.
	 */
	private String decrypt(String o) {
		try {
			o = ThreeDESUtil.decrypt(o, 1);
		} catch (Exception e1) {
			LogUtils.error(e1.toString(), e1);
		}
		return o;
	}

	/**
	 * 填充用户资料
	 * 
	 * @param result
	 * @param json
	 * @throws JSONException 
	 */
	private void fillProfile(JSONObject result, JSONObject json) throws JSONException {
		// A null section is skipped; missing string fields become empty strings.
		if (json != null) {
			result.put("facepic", json.optString("facepic"));
			result.put("nickname", json.optString("nickname"));
			result.put("gender", json.optString("gender"));
			result.put("province", json.optString("province"));
			result.put("city", json.optString("city"));
			result.put("birthday", json.optString("birthday"));
			result.put("experience", json.optLong("experience"));
			result.put("experience", json.optString("experience"));
			result.put("status", json.optString("status"));
			result.put("level", json.optString("level"));
			result.put("username", json.optString("username"));
		}
	}

	/**
	 * 填充会员资料
	 * 
	 * @param vipInfo
	 * @param json
	 * @throws JSONException 
	 */
	private void fillVipInfo(JSONObject vipInfo, JSONObject json) throws JSONException {
		if (json != null) {
			// viptype falls back to -1 when absent, and each flag is true only for the value
			// exactly 1: isvalid 2 gives isVip false.
			vipInfo.put("viptype", json.optInt("viptype", -1));
			vipInfo.put("isVip", 1 == json.optInt("isvalid", 0));
			vipInfo.put("isYearVip", 1 == json.optInt("isyearvip", 0));
			vipInfo.put("validdate", json.optString("validdate"));
		}
	}

	/**
	 * 填充帐户资料
	 * 
	 * @param accountInfo
	 * @param json
	 * @throws JSONException 
	 */
	private void fillAccountInfo(JSONObject accountInfo, JSONObject json) throws JSONException {
		if (json != null) {
			// Server keys mail and phonenum are stored as email and phone; the bound flags follow
			// the same exact-1 rule.
			accountInfo.put("ismailbound", json.optInt("ismailbound") == 1);
			accountInfo.put("isphonebound", json.optInt("isphonebound") == 1);
			accountInfo.put("email", json.optString("mail"));
			accountInfo.put("phone", json.optString("phonenum"));
		}
	}

	/**
	 * 登录操作
	 */
	protected Boolean requestLogin(Void[] params) {

		// Fails before any request, so the listener gets this message without a network call.
		if (!NetworkUtils.isNetworkConnected(contextRef.get())) {
			this.errorMessage = "未连接到网络";
			return false;
		}

		Bundle parameter = new Bundle();
		parameter.putString("username", this.username);
		parameter.putString("password", this.password);
		parameter.putString("format", "json");
		// The same device id is later stored in result as uuid.
		parameter.putString("uid", DeviceInfo.getDeviceId(contextRef.get()));
		BaseLocalModel response = null;
		response = HttpUtils.httpPost("https://passport.example/v3/login/ex_login.do", parameter);

		// A null reply is reported as a generic login failure, separate from the parse error
		// below.
		if (response == null) {
			errorMessage = "登录失败，请重试";
			return false;
		}

		// 对应普通的登录返回值
		String jsonStr = null;
		jsonStr = decrypt(response.getData());

		// Covers an empty reply or decryption to an empty string.
		if (TextUtils.isEmpty(jsonStr)) {
			errorMessage = "数据解析错误，请重试";
			return false;
		}

		try {
			JSONObject data = new JSONObject(jsonStr);
			// Taken before errorCode is checked, so a rejected login or an empty token passes the
			// server's own message to the listener.
			errorMessage = data.getString("message");

			int errorCode = data.getInt("errorCode");
			// Only errorCode 0 with a non-empty token counts as success; any other code falls
			// through to return false.
			if (errorCode == 0) {
				JSONObject resultJson = data.getJSONObject("result");

				String token = resultJson.getString("token");
				if (!TextUtils.isEmpty(token)) {

					// 账号基本信息
					result.put("username", this.username);
					result.put("password", this.password);
					result.put("token", token);
					result.put("uuid", DeviceInfo.getDeviceId(contextRef.get()));

					// 填充用户资料至结果中
					fillProfile(result, resultJson.optJSONObject("userprofile"));

					// 填充会员资料至结果中
					fillVipInfo(result, resultJson.optJSONObject("vipinfo"));

					// 填充帐户绑定资料至结果中
					fillAccountInfo(result, resultJson.optJSONObject("accountinfo"));

					// Preferences get the typed username, but result may not: fillProfile ran
					// after the puts above and overwrites username with the profile value, an
					// empty string when userprofile lacks one.
					AccountPreferences.setLogin(contextRef.get(), true); // 保存当前状态为已登录
					AccountPreferences.setUsername(contextRef.get(), this.username);
					AccountPreferences.setToken(contextRef.get(), token);
					
					return true;
				}
			}

			// Reached for a nonzero errorCode or an empty token; nothing is saved to preferences.
			return false;
		} catch (Exception e) {
			// Any missing required key (message, errorCode, result, token) or other exception
			// replaces the server message with the parse error.
			errorMessage = "数据解析错误，请重试";
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Runs on the main thread. The status keys are added even after a failure, so the listener
	 * always receives result, which holds only errorCode and errorMessage when the request failed
	 * early.
	 */
	protected void deliverResult(Boolean response) {
		super.onPostExecute(response);
		if (listener != null) {
			try {
				if (response) {
					result.put("errorCode", 0);
					result.put("errorMessage", "");
				} else {
					result.put("errorCode", 1);
					result.put("errorMessage", errorMessage);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// errorMessage is also passed separately and, after a success, holds the server's
			// message rather than the empty string put in result.
			listener.onResult(response, errorMessage, result);
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// login() executes the task with a Void array, so the cast holds.
		return requestLogin((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object o) {
		deliverResult((Boolean) o);
	}
}
