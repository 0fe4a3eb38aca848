/*
 * Provides back, refresh and forward buttons for the WebView given to setWebView. All three start
 * disabled. updateButtons, which CommonWebView's client calls after each page finishes, enables
 * them; clicks go to onClick, which picks the action by view id.
 */
package com.zalnera.androidphone.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.zalnera.vas.gamecenter.R;

public class WebViewToolBar extends RelativeLayout implements View.OnClickListener {

	private WebView webView = null;
	private View backButton;
	private View refreshButton;
	private View forwardButton;

	public WebViewToolBar(Context context) {
		this(context, null);
	}

	public WebViewToolBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WebViewToolBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(R.layout.layout_common_webview_toolbar, this, true);
		// 防止编辑页面报错
		if (!isInEditMode()) {
			initViews();
			bindListeners();
		}
	}

	private void initViews() {
		backButton = findViewById(R.id.webviewGoBack);
		backButton.setEnabled(false);
		refreshButton = findViewById(R.id.webviewRefresh);
		refreshButton.setEnabled(false);
		forwardButton = findViewById(R.id.webviewGoForward);
		forwardButton.setEnabled(false);
	}

	private void bindListeners() {
		// The bar itself gets its own listener; the three buttons share onClick below.
		setOnClickListener(new WebViewToolBarClickListener(this));
		backButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		forwardButton.setOnClickListener(this);
	}

	public void updateButtons() {
		// Refresh becomes available after the first finished load; back and forward follow the
		// WebView's history.
		if (webView != null) {
			backButton.setEnabled(webView.canGoBack());
			refreshButton.setEnabled(true);
			forwardButton.setEnabled(webView.canGoForward());
		}
	}

	public void setWebView(WebView webView) {
		this.webView = webView;
	}

	@Override
	public void onClick(View v) {
		// Clicks before setWebView are ignored.
		if (v == null || webView == null) {
            return;
        }
		switch (v.getId()) {
		case R.id.webviewGoBack:
			webView.goBack();
			break;
		case R.id.webviewGoForward:
			webView.goForward();
			break;
		case R.id.webviewRefresh:
			webView.reload();
			break;
		default:
			break;
		}
	}
}
