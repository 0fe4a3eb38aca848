/*
 * Deprecated in-app browser that loads the "url" extra into a WebView with JavaScript enabled. Its
 * web clients and handler receive this activity. showLoading and hideLoading post messages 0 and 1
 * to BrowseByUrlHandler instead of touching the dialog directly. Back steps through the page
 * history before leaving, and the share_oauth_cancel view closes the screen.
 */
package com.zalnera.androidphone.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.LogUtils;
import com.zalnera.vas.gamecenter.R;

@Deprecated
public class BrowseByURLActivity extends BaseActivity implements View.OnClickListener {

	WebView webView;
	
	ProgressDialog loadingDialog;
	
	boolean paused = false;
	
	private WebViewClient webViewClient = new BrowseByUrlWebViewClient(this);

	private WebChromeClient chromeClient = new BrowseByUrlChromeClient(this);
	
	private Handler handler = new BrowseByUrlHandler(this);
	
	protected void showLoading() {
		// Message 0 is sent here and 1 by hideLoading; the handler acts on them on its own looper.
		handler.sendEmptyMessage(0);
	}
	
	protected void hideLoading() {
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() ==  R.id.share_oauth_cancel) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because requesting a window feature after content is
		// set throws.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.browser_layout);

		loadingDialog = new ProgressDialog(this);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage(getString(R.string.loading));
		
		// Requires an extras bundle with "url"; without extras this dereferences null.
		String url = getIntent().getExtras().getString("url");
		
		
		webView = (WebView) findViewById(R.id.myWebView1);
		
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(chromeClient);
		showLoading();

		webView.getSettings().setJavaScriptEnabled(true); // 开启JS
		webView.loadUrl(url);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through WebView history first and only reaches the default handling when there
		// is no page to return to.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			LogUtils.error("webView.getOriginalUrl():" + webView.getOriginalUrl());
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
		// Dismissed on pause so the dialog's window is not left attached while the activity is in
		// the background.
		loadingDialog.dismiss();
		isFinishing();
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
	}
}
