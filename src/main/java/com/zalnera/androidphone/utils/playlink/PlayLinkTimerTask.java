/*
 * Runs on the Timer thread and builds a script that takes the first video element. The script
 * prefers the src of that element's first source child, otherwise the video's own src, otherwise
 * null. It passes the value to window.stub.jsMethod. The script is posted to the loader's handler,
 * which loads it into the web view. step only numbers the log lines.
 */
package com.zalnera.androidphone.utils.playlink;

import android.util.Log;

import java.util.TimerTask;

class PlayLinkTimerTask extends TimerTask {
    private int step = 0;
    final PlayLinkLoader owner;

    PlayLinkTimerTask(PlayLinkLoader playLinkLoader) {
        this.owner = playLinkLoader;
    }

    @Override
    public void run() {
        try {
            Log.i("PlayLink", "TimerTask::run step=" + (step++));
            if (owner.webView != null) {
                String js = "javascript:";
                js += "var playlink = (_tmp_video = document.getElementsByTagName('video')[0]) ? ((_tmp_source = _tmp_video.getElementsByTagName('source')[0]) ? _tmp_source.src : _tmp_video.src) : null;";
                js += "window.stub.jsMethod(playlink);";
                // 定时器线程不能使用 WebView，交给主线程的 handler 注入
                final String script = js;
                owner.handler.post(new Runnable() {
                    public void run() {
                        // Rechecked because release may null the web view between posting and
                        // running.
                        if (owner.webView != null) {
                            owner.webView.loadUrl(script);
                            Log.i("PlayLink", "Injected JS");
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Catching here keeps an exception from ending the Timer thread, which would stop all
            // later polls.
            Log.e("PlayLink", e.toString());
        }
    }
}
