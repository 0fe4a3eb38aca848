package com.zalnera.androidphone.web.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.LoginResult;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.auth.IAuthUiListener;
import com.zalnera.androidphone.auth.PPTVAuth;
import com.zalnera.androidphone.ui.usercenter.vip.VipActivity;
import com.zalnera.androidphone.web.ComponentCallback;
import com.zalnera.androidphone.web.WebComponentContext;
import com.zalnera.androidphone.web.WebMethod;

import org.json.JSONException;
import org.json.JSONObject;

public class PassportComponent extends BaseWebComponent {

	private static final String URL_PATTERN = "^ppvip://activity.finish.*";

	@Override
	public String getUrlPattern() {
		return URL_PATTERN;
	}

	@Override
	public boolean handleUrl(WebComponentContext webContext, String url, ComponentCallback callback) {
		final Uri uri = Uri.parse(url);
		// The context must be an Activity here. When it is not already finishing, VipActivity is
		// brought forward with the orderid query value and this activity is then closed.
		if (!((Activity) webContext.context).isFinishing()) {
			Intent intent = new Intent(webContext.context, VipActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// getQueryParameter yields null when orderid is absent, so the extra can be null.
			intent.putExtra("extra_order_id", uri.getQueryParameter("orderid"));
			webContext.context.startActivity(intent);

			((Activity) webContext.context).finish();
		}

		return true;
	}

	@WebMethod(name = "login")
	public void login(final String jsonParams, final WebComponentContext webContext,
			final ComponentCallback callback) {
		
		// An already logged-in user skips authentication and gets the user JSON at once.
		if (AccountPreferences.getLogin(webContext.context)) {
			getUserInfo(jsonParams, webContext, callback);
		} else {
			boolean autoLogin = false;
			try {
				JSONObject obj = new JSONObject(jsonParams);
				// Unparseable params are only logged, which leaves autologin false so the
				// interactive login runs.
				autoLogin = obj.optBoolean("autologin", false);
			} catch (Exception e) {
				LogUtils.error("parse js request params fails: " + e.getMessage());
			}
			int ret = autoLogin ? PPTVAuth.autoLogin(webContext.context, new IAuthUiListener() {

				@Override
				public void onCancel() {
					callback.onCancel();
				}

				@Override
				public void onComplete(LoginResult lr) {
					// new Handler() binds to the looper of the thread running onComplete, and
					// getUserInfo runs there after 500 ms.
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							getUserInfo(jsonParams, webContext, callback);
						}

					}, 500);

				}

				@Override
				public void onError(String msg) {
					callback.onError(100, msg);
				}

			}) : PPTVAuth.login(webContext.context, new IAuthUiListener() {

				@Override
				public void onCancel() {
					callback.onCancel();
				}

				@Override
				public void onComplete(LoginResult lr) {
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							getUserInfo(jsonParams, webContext, callback);
						}

					}, 500);

				}

				@Override
				public void onError(String msg) {
					callback.onError(100, msg);
				}

			}, new Bundle[0]);

			// A nonzero return from PPTVAuth is reported as code 100 with a login failure message.
			if (ret != 0) {
				callback.onError(100, "登录失败");
			}
		}
	}

	@WebMethod(name = "register")
	public void register(final String jsonParams, final WebComponentContext webContext,
			final ComponentCallback callback) {
		if (AccountPreferences.getLogin(webContext.context)) {
			callback.onError(102, "用户已经登录");
		} else {
			PPTVAuth.register(webContext.context, new IAuthUiListener() {

				@Override
				public void onCancel() {
					callback.onCancel();
				}

				@Override
				public void onComplete(LoginResult lr) {
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							getUserInfo(jsonParams, webContext, callback);
						}

					}, 500);
				}

				@Override
				public void onError(String msg) {
					callback.onError(100, msg);
				}

			});

		}
	}

	@WebMethod(name = "getUserInfo")
	public void getUserInfo(String jsonParams, WebComponentContext context, ComponentCallback callback) {

		final Context ctx = context.context;

		if (AccountPreferences.getLogin(ctx)) {
			try {
				JSONObject jsonObj = new JSONObject();
				if (AccountPreferences.isThirdPartLogin(ctx)) {
					// For third-party accounts the base object comes from getThirdLoginResultJson;
					// otherwise the stored login result string is parsed as JSON.
					jsonObj = getThirdLoginResultJson(ctx);
				} else {
					jsonObj = new JSONObject(AccountPreferences.getLoginResultJson(ctx));
				}

				jsonObj.put("userName", AccountPreferences.getUsername(ctx));
				jsonObj.put("nickname", AccountPreferences.getNickName(ctx));

				JSONObject cookieObj = new JSONObject(AccountPreferences.getCookieJson(ctx));
				// optString puts an empty value for any key missing from the cookie JSON, e.g. a
				// cookie object without UDI still yields a UDI entry.
				jsonObj.put("PPKey", cookieObj.optString("PPKey"));
				jsonObj.put("PPName", cookieObj.optString("PPName"));
				jsonObj.put("UDI", cookieObj.optString("UDI"));

				callback.onSuccess(jsonObj.toString());

			} catch (JSONException e) {
				LogUtils.error("get user info fails, msg: " + e.getMessage());
				callback.onError(100, e.getMessage());
			}
		} else {
			callback.onError(101, "用户未登录");
		}
	}

	/**
	 * Assembles token, vipinfo and userprofile objects from stored preferences. Vip flags become 1
	 * or 0, and level and experience are parsed to numbers. Any exception is logged and makes the
	 * result null.
	 */
	private JSONObject getThirdLoginResultJson(Context context) {
		JSONObject json = null;
		try {
			json = new JSONObject();
			json.put("token", AccountPreferences.getLoginToken(context));

			JSONObject vipinfo = new JSONObject();
			vipinfo.put("viptype", AccountPreferences.isVip(context) ? 1 : 0);
			vipinfo.put("isyearvip", AccountPreferences.isYearVip(context) ? 1 : 0);
			vipinfo.put("validdate", AccountPreferences.getVipValidDate(context));
			json.put("vipinfo", vipinfo);

			JSONObject userprofile = new JSONObject();
			userprofile.put("facepic", AccountPreferences.getAvatarURL(context));
			userprofile.put("birthday", AccountPreferences.getBirthday(context));
			userprofile.put("username", AccountPreferences.getUsername(context));
			userprofile.put("level", ParseUtil.parseInt(AccountPreferences.getLevel(context)));
			userprofile.put("nickname", AccountPreferences.getNickName(context));
			userprofile.put("province", AccountPreferences.getProvince(context));
			userprofile.put("city", AccountPreferences.getCity(context));
			userprofile.put("gender", AccountPreferences.getGender(context));
			userprofile.put("experience", ParseUtil.parseLong(AccountPreferences.getScore(context)));
			json.put("userprofile", userprofile);
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
			json = null;
		}

		return json;
	}

}
