package com.zalnera.androidphone.ui.share;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 授权页加载完成时关闭进度框
 */
class OAuthChromeClient extends WebChromeClient {
    final OAuthActivity activity;

    OAuthChromeClient(OAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress >= 100) {
            activity.progressDialog.dismiss();
        }
    }
}
