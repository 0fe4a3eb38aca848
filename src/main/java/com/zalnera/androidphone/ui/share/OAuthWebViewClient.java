package com.zalnera.androidphone.ui.share;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 授权页：回调地址交给页面处理，不再加载
 */
class OAuthWebViewClient extends WebViewClient {
    final OAuthActivity activity;

    OAuthWebViewClient(OAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return activity.handleRedirect(url) || activity.onUrlLoading(url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (activity.handleRedirect(url)) {
            view.stopLoading();
            return;
        }
        super.onPageStarted(view, url, favicon);
        if (!activity.paused && !activity.isFinishing()) {
            activity.progressDialog.show();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.progressDialog.dismiss();
    }
}
