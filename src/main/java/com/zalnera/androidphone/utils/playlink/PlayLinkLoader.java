/*
 * Finds a media link by loading a page in an off-screen WebView with images and plugins off and
 * script on. The web view client posts message 0 on the first page finish, and the handler then
 * starts a timer. Every 500 ms the timer task injects a script that reads the page's first video
 * source. A non-empty result releases the timer, web view and queued messages, then goes to the
 * listener. The timer task and client read webView, handler and pageLoaded directly, and release
 * nulls webView, so each injection rechecks it.
 */
package com.zalnera.androidphone.utils.playlink;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 通过InjectJS解析Html网址
 */
public class PlayLinkLoader {
    Context context;
    WebView webView;
    PlayLinkHandler handler;

    /**
     * Set by the web view client on the first page finish so later finishes do not restart
     * polling; loadPage resets it.
     */
    boolean pageLoaded;
    private TimerTask timerTask;
    private Timer timer;
    private PlayLinkListener listener;

    public PlayLinkLoader(Context context, PlayLinkListener listener) {
        this.context = context;
        this.listener = listener;
        this.handler = new PlayLinkHandler(this);
    }

    public void release() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (webView != null) {
            webView.stopLoading();
            webView.clearView();
            webView.destroy();
            webView = null;
        }
        // Drops queued start and result messages so none reach the loader after teardown.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Null or empty results are only logged and polling keeps going. A non-empty link releases
     * everything before the listener is called, so no further polls are scheduled for this load.
     */
    protected void onLinkResult(Object obj) {
        if (obj == null) {
            Log.i("PlayLink", "onGetPlayLink: " + null);
        } else {
            String playLink = (String) obj;
            Log.i("PlayLink", "onGetPlayLink: " + playLink);
            if (!TextUtils.isEmpty(playLink)) {
                release();
                if (listener != null) {
                    listener.onPlayLink(playLink);
                }
            }
        }
    }

    /**
     * 在WebView和PollingTimer中加载临时页面
     *
     * @param url 加载的网页地址 会将该网页地址注入JS
     */
    public void loadPage(String url) {
        // Tears down any earlier page and timer so only one load is active at a time.
        release();
        webView = new WebView(context);
        webView.clearView();
        WebSettings webSettings = webView.getSettings();
        // 重置页面加载状态
        pageLoaded = false;
        // 去掉webview里面图片的加载
        webSettings.setBlockNetworkImage(true);
        webSettings.setPluginState(WebSettings.PluginState.OFF);
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new PlayLinkWebViewClient(this));
        // The injected polling script calls this object as window.stub.
        webView.addJavascriptInterface(new PlayLinkBridge(this), "stub");
        Log.i("PlayLink", "Will Load Page " + url);
        webView.loadUrl(url);
    }

    protected void startPolling() {
        Log.i("PlayLink", "onPageFinished: ");
        // Cancels a running timer so repeated starts never leave two timers polling.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timerTask = new PlayLinkTimerTask(this);
        // First run is immediate, then every 500 ms until release cancels the timer.
        timer.schedule(timerTask, 0, 500);
    }

}
