/*
 * Weibo login. The constructor builds the AuthInfo from the app key, redirect URL and Weibo scope.
 * login clears WebView cookies and starts SSO authorization with a SinaAuthListener. The host
 * activity must forward its results to onActivityResult so the SsoHandler can deliver them. The
 * access token is kept package-visible so the listeners can set and read it, and logout uses it to
 * revoke the session.
 */
package com.zalnera.androidphone.ui.login.oauth;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.zalnera.androidphone.ui.login.oauth.api.SinaLogoutRequest;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import java.util.List;

public class SinaLoginHandler extends AbstractLoginHandler {
	final static String APP_KEY = "YOUR_WEIBO_APP_KEY";
	private final static String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";

	private SsoHandler ssoHandler = null;
	private AuthInfo authInfo = null;
	Oauth2AccessToken accessToken = null;

	public SinaLoginHandler(Activity activity) {
		super(activity);
		type = LoginType.SINA;
		appId = APP_KEY;
		scope = "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";
		// Built here, after scope has been overwritten, so it carries the Weibo scope.
		authInfo = new AuthInfo(activity, APP_KEY, REDIRECT_URL, scope);
	}

	/**
	 * Returns true only if the Weibo package is found and its remote SSO service intent resolves
	 * to at least one service.
	 */
	public static boolean isWeiboInstalled(Activity activity) {
		boolean installed = false;
		try {
			PackageManager pm = activity.getPackageManager();
			ApplicationInfo ai = pm.getApplicationInfo("com.sina.weibo", PackageManager.GET_UNINSTALLED_PACKAGES);
			List<ResolveInfo> resolveInfos = pm.queryIntentServices(new Intent("com.sina.weibo.remotessoservice"), 0);
			installed = ai != null && resolveInfos != null && !resolveInfos.isEmpty();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return installed;
	}

    @Override
	public void logout() {
		// The token is revoked only if one was obtained and the activity is still alive.
		if (accessToken != null && activityRef != null && activityRef.get() != null) {
			SinaLogoutRequest request = new SinaLogoutRequest(activityRef.get(), APP_KEY, accessToken);
			request.logout(null);
		}
		// authInfo is set only in the constructor, so after this line it stays null.
		authInfo = null;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// SSO 授权回调
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	public void login(LoginCallback callback) {
		// A new SsoHandler is made on every login, so onActivityResult forwards to the latest one.
		ssoHandler = new SsoHandler(activityRef.get(), authInfo);
		CookieSyncManager.createInstance(activityRef.get());
		CookieSyncManager.getInstance().startSync();
		CookieManager cookieManager = CookieManager.getInstance();
		// Removes all WebView cookies, including any earlier Weibo web session, before
		// authorization starts.
		cookieManager.removeAllCookie();
		ssoHandler.authorize(new SinaAuthListener(this, callback));
	}
}
