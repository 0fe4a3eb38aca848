package com.zalnera.androidphone.ui.share;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zalnera.android.util.BaseActivity;
import com.zalnera.vas.gamecenter.R;

/**
 * Base screen for OAuth logins. It builds a web view with JavaScript on and no caching or saved
 * form data, a spinner dialog, and a title with a cancel button. Subclasses decide how redirects
 * are handled through handleRedirect. notifySuccess and notifyFailure post codes 1 and 0 to an
 * OAuthHandler. paused is true between onPause and onResume.
 */
public abstract class OAuthActivity extends BaseActivity implements
		View.OnClickListener {

	public WebView webView;
	private TextView titleView;
	ProgressDialog progressDialog;
	boolean paused;
	
	/**
	 * Created during field setup, so the handler and both clients exist before onCreate attaches
	 * them to the web view.
	 */
	private Handler handler = new OAuthHandler(this);

	private WebViewClient webViewClient = new OAuthWebViewClient(this);
	private WebChromeClient chromeClient = new OAuthChromeClient(this);

	public void notifySuccess() {
		handler.sendEmptyMessage(1);
	}

	protected void notifyFailure() {
		handler.sendEmptyMessage(0);
	}

	protected abstract boolean handleRedirect(String url);

	/**
	 * The default returns false for every URL; subclasses can override it.
	 */
	protected boolean onUrlLoading(String url) {
		return false;
	}

	/**
	 * Skips the load once finish has been called.
	 */
	protected void loadPage(String url) {
		if(!this.isFinishing())
		  webView.loadUrl(url);
	}

	/**
	 * titleView is found in onCreate, so this works only after this class's onCreate has run.
	 */
	protected void setTitleText(String text) {
		titleView.setText(text);
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		switch (viewId) {
		case R.id.share_oauth_cancel:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.share_oauth_activity);
		this.webView = ((WebView) findViewById(R.id.oauth_webview));
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.setWebViewClient(webViewClient);
		this.webView.setWebChromeClient(chromeClient);
		// 是否保存表单数据
		webView.getSettings().setSaveFormData(false);
		// 设置缓存模式
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 设置是否记住密码
		webView.getSettings().setSavePassword(false);
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.loading));
		titleView = (TextView) findViewById(R.id.share_oauth_title);
		View cancel = findViewById(R.id.share_oauth_cancel);
		cancel.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen instead of stepping back through the web view's history.
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			this.finish();
		    return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
		// The progress dialog is dismissed on every pause, so it does not outlive a paused or
		// finishing window.
		progressDialog.dismiss();
		isFinishing();
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
	}
	
	
	
}
