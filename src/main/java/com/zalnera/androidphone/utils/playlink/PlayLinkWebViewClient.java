/*
 * Keeps navigation inside the loader's web view and turns the first page finish into the handler
 * message that starts polling.
 */
package com.zalnera.androidphone.utils.playlink;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PlayLinkWebViewClient extends WebViewClient {
    final PlayLinkLoader owner;

    PlayLinkWebViewClient(PlayLinkLoader playLinkLoader) {
        this.owner = playLinkLoader;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Redirects and link clicks load in this same web view; returning true keeps the system
        // from handing the URL elsewhere.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.i("PlayLink", "onPageFinished: " + url);
        // Only the first finish after loadPage sends message 0. Finishes from redirects or frames
        // are ignored.
        if (!owner.pageLoaded) {
            Message message = owner.handler.obtainMessage(0);
            owner.handler.sendMessage(message);
            owner.pageLoaded = true;
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.i("PlayLink", "onPageStarted: " + url);
    }
}
