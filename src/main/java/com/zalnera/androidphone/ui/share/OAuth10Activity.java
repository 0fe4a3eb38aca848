/*
 * Runs an OAuth 1.0 login on the shared web view screen. onCreate starts a RequestTokenTask. A
 * redirect that the helper recognizes supplies oauth_verifier and oauth_token, which start an
 * AccessTokenTask. The target comes through the static oauthHelper, which must be set before
 * launch and is cleared in onPause once the activity is finishing.
 */
package com.zalnera.androidphone.ui.share;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalnera.android.util.LogUtils;
import com.zalnera.vas.gamecenter.R;

public class OAuth10Activity extends OAuthActivity {

	public static OAuth10Target oauthHelper;
	private RequestTokenTask requestTokenTask;
	private AccessTokenTask accessTokenTask;
	
	private void requestAccessToken(String verifier, String requestToken) {
		// The task field lets this start at most once per activity; a repeated redirect starts no
		// second task.
		if(accessTokenTask == null) {
			accessTokenTask = new AccessTokenTask(this, verifier, requestToken);
			accessTokenTask.start();
		}
	}
	
	private void requestRequestToken() {
		if(requestTokenTask == null) {
			requestTokenTask = new RequestTokenTask(this);
			requestTokenTask.start();
		}
	}
	
	@Override
	protected boolean handleRedirect(String url) {
		if(oauthHelper != null && oauthHelper.isAuthRedirect(url)) {
			Uri uri = Uri.parse(url);
			String verifier = uri.getQueryParameter("oauth_verifier");
			String requestToken = uri.getQueryParameter("oauth_token");
			// If either parameter is missing or empty, the screen closes with a failure toast and
			// the method returns false.
			if(TextUtils.isEmpty(verifier) || TextUtils.isEmpty(requestToken)) {
				Toast.makeText(this, R.string.share_login_fail, Toast.LENGTH_SHORT).show();
				finish();
			} else {
				requestAccessToken(verifier, requestToken);
				return true;
			}
		}
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a helper the screen closes at once, and no token request is made.
		if(oauthHelper == null) {
			finish();
		} else {
		   setTitleText(oauthHelper.getShareName());
		   requestRequestToken();
		}
	}



	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		LogUtils.error(intent.toString());
	}



	@Override
	protected void onPause() {
		super.onPause();
		if(isFinishing())
			oauthHelper = null;
	}
	
}
