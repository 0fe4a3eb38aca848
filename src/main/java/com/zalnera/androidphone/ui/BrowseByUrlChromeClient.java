/*
 * Logs each JavaScript alert, confirm, prompt and before-unload dialog raised in the browse
 * WebView, then passes it on to the default WebChromeClient handling. The dialogs therefore behave
 * as they would without this client. Progress updates go straight through.
 */
package com.zalnera.androidphone.ui;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zalnera.android.util.LogUtils;

class BrowseByUrlChromeClient extends WebChromeClient {
    
    final BrowseByURLActivity activity;
    
    BrowseByUrlChromeClient (BrowseByURLActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // debug.
        LogUtils.error("url:" + url + " message:" + message + " result:" + result);
        // Returning the superclass result keeps the platform's default handling of the dialog, so
        // the logging above does not change the outcome.
        return super.onJsAlert(view, url, message, result);
    }
    
    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        // debug.
        LogUtils.error(url);
        return super.onJsBeforeUnload(view, url, message, result);
    }
    
    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        // debug.
        LogUtils.error("url:" + url + " message:" + message + " result:" + result);
        return super.onJsConfirm(view, url, message, result);
    }
    
    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // debug.
        LogUtils.error("url:" + url + " message:" + message + " result:" + result);
        // Only the url, the message and the result object are logged; the prompt's default value
        // is passed on but not logged.
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }
    
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
    
}
