/*
 * Shows the password-recovery web page in a WebView. A username passed in the "username" extra, as
 * GCForgetPwdActivity does, is URL-encoded and appended to the base address's username parameter.
 */
package com.zalnera.vas.gamecenter.activity;

import com.zalnera.vas.gamecenter.R;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalnera.vas.gamecenter.VasBaseActivity;

public class GCFindPwdActivity extends VasBaseActivity {
	/**
	 * Keeps link navigation inside this WebView by loading each URL itself and returning true.
	 */
	class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

	}

	private WebView webView;
	private String url = "http://game.example/mobile/fetchpassword/?type=mobile&username=";

	private void getControl() {
		showBack();
		setTitle(getString(R.string.gc_find_pwd));
		webView = (WebView) findViewById(R.id.myWebView);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(false);
		settings.setBuiltInZoomControls(true);
		webView.requestFocus();
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setWebViewClient(new MyWebViewClient());
		String username = getIntent().getStringExtra("username");
		if (!TextUtils.isEmpty(username)) {
			// Uri.encode escapes reserved characters, so "a b" becomes "a%20b". With no username,
			// the base address is loaded with the parameter left empty.
			url = this.url + Uri.encode(username);
		}
		webView.loadUrl(url);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gc_find_pwd);

		getControl();
	}
}
