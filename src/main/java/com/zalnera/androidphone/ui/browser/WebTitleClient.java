/*
 * Chrome client that records each page title the web view reports and saves it to the favorites
 * database with the current url and time.
 */
package com.zalnera.androidphone.ui.browser;

import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebTitleClient extends WebChromeClient {

    final BrowserSearchWebActivity activity;

    WebTitleClient(BrowserSearchWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        Log.v("web", "title " + title);
        activity.currentTitle = title;
        // Nothing is saved before currentUrl is set, and each reported title calls insert again.
        if (activity.favoriteDb != null && activity.currentUrl != null) {
            activity.favoriteDb.insert(title, activity.currentUrl, System.currentTimeMillis());
        }
    }
}
