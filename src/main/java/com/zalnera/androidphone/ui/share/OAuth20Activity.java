/*
 * Runs an OAuth 2.0 code login. onCreate clears the helper's session and loads its auth URL. A
 * redirect the helper recognizes yields a code, which a single CodeTask exchanges.
 */
package com.zalnera.androidphone.ui.share;

import android.os.Bundle;
import android.widget.Toast;

import com.zalnera.vas.gamecenter.R;

public class OAuth20Activity extends OAuthActivity {

	public static OAuth20Target authHelper;
	private CodeTask codeTask;
	
	private void exchangeCode(String code) {
		if(codeTask == null) {
			codeTask = new CodeTask(this, code);
			codeTask.start();
		}
	}
	
	@Override
	protected boolean handleRedirect(String url) {
		// about:blank is reported as handled without asking the helper. Other URLs the helper does
		// not recognize return false.
		if(!"about:blank".equals(url)) {
			if(authHelper != null && authHelper.isAuthRedirect(url)) {
				String code = authHelper.extractCode(url);
				if(code != null) {
					exchangeCode(code);
					return true;
				} else {
					Toast.makeText(this, R.string.share_login_fail, Toast.LENGTH_SHORT).show();
					finish();
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(authHelper == null)
			finish();
		else {
		  authHelper.clearSession();
		  setTitleText(authHelper.getShareName());
		  loadPage(authHelper.getAuthUrl());
		}
	}
	
}
