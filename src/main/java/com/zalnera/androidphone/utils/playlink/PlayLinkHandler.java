/*
 * Runs loader events on the handler's thread. Message 0 starts polling after the first page
 * finish. MSG_GET_PLAY_LINK passes the message object to the loader's result check.
 */
package com.zalnera.androidphone.utils.playlink;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class PlayLinkHandler extends Handler {
    /**
     * Held weakly, so queued messages do not by themselves keep the loader reachable.
     */
    private WeakReference<PlayLinkLoader> loaderRef;

    static final int MSG_GET_PLAY_LINK = 1;

    PlayLinkHandler(PlayLinkLoader playLinkLoader) {
        this.loaderRef = new WeakReference<PlayLinkLoader>(playLinkLoader);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                loaderRef.get().startPolling();
                break;
            case MSG_GET_PLAY_LINK:
                loaderRef.get().onLinkResult(msg.obj);
                break;
        }
        super.handleMessage(msg);
    }
}
