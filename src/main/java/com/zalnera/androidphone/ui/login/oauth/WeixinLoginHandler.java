/*
 * WeChat login. The constructor registers the app with a WXAPI instance. login checks that WeChat
 * is installed, keeps the activity and callback in static weak references and sends the SendAuth
 * request. The reply is passed to the static handleResponse, which reads those statics. On success
 * the returned code goes to a ThirdPartyLoginTask answered by WeixinResultHandler, and each other
 * outcome reports a failure and clears the statics.
 */
package com.zalnera.androidphone.ui.login.oauth;

import android.app.Activity;

import java.lang.ref.WeakReference;

import com.zalnera.androidphone.ui.login.ThirdPartyLoginTask;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeixinLoginHandler extends AbstractLoginHandler{

	/**
	 * Static so handleResponse can reach them without the handler instance; weak references do not
	 * keep the activity or callback alive.
	 */
	private static WeakReference<Activity> activityHolder = null;
	private static WeakReference<LoginCallback> callbackHolder = null;
	final SendAuth.Req request = new SendAuth.Req();
	private IWXAPI api = null;
	
	public WeixinLoginHandler(Activity activity) {
		super(activity);
		type = LoginType.WEIXIN;
		appId = "YOUR_WEIXIN_APP_ID";
		scope = "snsapi_userinfo";
		// The scope is copied into the request here, so changing scope later does not affect the
		// request.
		request.scope = scope;
		registerApp();
	}

	static Activity currentActivity() {
		return activityHolder != null ? activityHolder.get() : null;
	}

	public static void handleResponse(SendAuth.Resp resp) {
		Activity current = currentActivity();
		LoginCallback callback = callbackHolder != null ? callbackHolder.get() : null;
		// If the activity is gone or finishing, or the callback was collected, the response is
		// dropped and the state is cleared.
		if (current != null && !current.isFinishing()
				&& callback != null) {
			if (resp == null) {
				callback.onFailure(new Exception("使用微信登录失败,请重试"), false);
				clearState();
				return;
			}
			String msg = "使用微信登录失败,请重试";
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				// 获取到code,开始调用API
				loginWithCode(resp.code, callback);
				// State is not cleared here; WeixinResultHandler clears it after the server
				// result.
				return;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				msg = "用户拒绝授权";
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				msg = "用户取消操作";
				break;
			default:
				// Unknown error codes keep the generic failure message.
				break;
			}
			callback.onFailure(new Exception(msg), false);
			clearState();
		} else {
			clearState();
		}
	}

	private static void loginWithCode(String code, LoginCallback callback) {
		callback.showProgress("正在带您登录...");
		// The authorization code is passed where other providers pass the user id, with empty name
		// and avatar.
		ThirdPartyLoginTask task = new ThirdPartyLoginTask(currentActivity(), LoginType.WEIXIN, code, "", "", new WeixinResultHandler(callback));
		task.execute();
	}

	private void registerApp() {
		api = WXAPIFactory.createWXAPI(activityRef.get(), appId);
		api.registerApp(appId);
	}

	static void clearState() {
		WeixinLoginHandler.activityHolder = null;
		WeixinLoginHandler.callbackHolder = null;
	}

    @Override
	public void logout() {
		// Unregisters the app and clears the statics, so any pending response is then dropped.
		api.unregisterApp();
		clearState();
	}

	public void login(LoginCallback callback) {
		// When WeChat is missing, the failure is reported and the statics are left untouched.
		if (!api.isWXAppInstalled()) {
			if (callback != null) {
				callback.onFailure(new Exception("您还未安装微信"), false);
			}
		} else {
			if (activityRef != null) {
				WeixinLoginHandler.activityHolder = new WeakReference<Activity>(activityRef.get());
			}
			WeixinLoginHandler.callbackHolder = new WeakReference<LoginCallback>(callback);
			api.sendReq(request);
		}
	}
}
