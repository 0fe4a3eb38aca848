/*
 * Follows each page load for a CommonWebView through its shared fields. A load start shows the
 * progress bar and hides sharing, and errors set loadError. A finish updates the title, share
 * button and toolbar, clears loadError and calls the page listener. Link navigation goes to
 * WebComponentManager first.
 */
package com.zalnera.androidphone.web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalnera.android.util.LogUtils;

import java.net.URL;

class CommonWebViewClient extends WebViewClient{
	
	final CommonWebView owner;
	
	CommonWebViewClient(CommonWebView owner) {
        this.owner = owner;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (view != null) {
			String title = view.getTitle();
			LogUtils.debug("vivi_webview_url:"+url);
			LogUtils.debug("vivi_webview_title:"+title);
			if (!owner.hideShare) {
				owner.updateShareButton(url, title);
			}
			
			// A title equal to the URL, or starting with its host and port, is taken as a
			// placeholder and not sent; a malformed URL throws and the title is skipped.
			if (!TextUtils.isEmpty(title)) {
				try {
					URL u = new URL(url);
					if (!title.equals(url) && !title.startsWith(u.getAuthority())) {
						
						// 加载错误，不显示标题
						owner.notifyTitle(owner.loadError ? "" : title );
					}
				} catch (Exception e) {
				}
			}
		}
		owner.progressBar.setVisibility(View.GONE);
		
		if (owner.toolBar != null) {
			owner.toolBar.updateButtons();
		}
		// Cleared only after title and share have used it, so a failure affects its own load's
		// finish only.
		owner.loadError = false;
		if (owner.pageListener != null) {
			owner.pageListener.onClick();
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		owner.progressBar.setVisibility(View.VISIBLE);
		LogUtils.debug("vivi_webview_onPageStarted:" + owner.loadError);
		if (owner.shareButton != null) {
			owner.shareButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onReceivedError(WebView view,
			int errorCode, String description,
			String failingUrl) {
		super.onReceivedError(view, errorCode,
				description, failingUrl);
		owner.loadError = true;
		LogUtils.error("vivi_webview_onReceivedError:"
				+ owner.loadError + "," + errorCode + ","
				+ description);
	}

	@Override
	public void onReceivedSslError(WebView view,
			SslErrorHandler handler,
			SslError error) {
		LogUtils.info("onReceivedSslError");
		handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// A null URL is reported as handled so the WebView does not try to load it.
		if(url == null) return true;
		
		// True means a matching component took the URL and the WebView stays put; NoOpUrlCallback
		// discards the component's results.
		return WebComponentManager.getInstance().shouldHandleUrl(owner.webView, owner.nativeContext, url, new NoOpUrlCallback(this));
	}

}
