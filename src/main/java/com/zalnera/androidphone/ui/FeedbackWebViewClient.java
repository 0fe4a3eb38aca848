/*
 * Refreshes the feedback toolbar's buttons after each page load and, when a load fails, replaces
 * the page body with a failure message taken from resources.
 */
package com.zalnera.androidphone.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalnera.vas.gamecenter.R;

class FeedbackWebViewClient extends WebViewClient {
    final FeedbackActivity activity;
    
    FeedbackWebViewClient(FeedbackActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity.toolBar != null) {
            activity.toolBar.updateButtons();
        }
    }
    
    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
        // The resource text is placed inside a double-quoted JavaScript string without escaping,
        // so it must not contain double quotes, backslashes or line breaks.
        view.loadUrl("javascript:document.body.innerHTML=\""
                + activity.getResources().getString(R.string.feedback_load_page_fail) + "\"");
    }
}
