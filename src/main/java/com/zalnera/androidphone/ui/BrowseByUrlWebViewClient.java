/*
 * Ties page loading in the activity's WebView to its loading indicator: every page start calls
 * showLoading and every page finish calls hideLoading. Link navigation is kept inside the same
 * WebView, and a page with an SSL error is not loaded.
 */
package com.zalnera.androidphone.ui;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalnera.android.util.LogUtils;

class BrowseByUrlWebViewClient extends WebViewClient {
    
    final BrowseByURLActivity activity;
    
    BrowseByUrlWebViewClient(BrowseByURLActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }
    
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LogUtils.error(url);
        // This runs after each finished page, so the indicator shown in onPageStarted is taken
        // down here.
        activity.hideLoading();
    }
    
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        LogUtils.error(url);
        activity.showLoading();
    }
    
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        LogUtils.info("onReceivedSslError");
        // Pages with invalid certificates are not loaded
        handler.cancel();
    }
    
    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return super.shouldOverrideKeyEvent(view, event);
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.error(url);
        // Loading the url in the activity's own WebView and returning true keeps navigation inside
        // this view instead of letting the system pick another handler.
        activity.webView.loadUrl(url);
        return true;
    }
    
}
