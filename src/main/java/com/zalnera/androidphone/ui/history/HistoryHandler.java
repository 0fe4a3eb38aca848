/*
 * Receives the channel list that LoadHistoryRunnable posts and hands it to the adapter on the
 * thread whose looper this handler was bound to when it was created.
 */
package com.zalnera.androidphone.ui.history;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class HistoryHandler extends Handler {

    final VideoHistoryAdapter adapter;

    HistoryHandler(VideoHistoryAdapter videohistoryadapter) {
        adapter = videohistoryadapter;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // Matches the what value 0 set by LoadHistoryRunnable, whose obj is the channel list.
            // Any other code is dropped.
            case 0:
                adapter.addChannels((ArrayList) message.obj);
                break;

            default:
                break;
        }
    }
}
