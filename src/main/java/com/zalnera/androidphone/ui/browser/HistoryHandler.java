/*
 * Main-thread handler for the history screen. Message 1000 passes a loaded list to showHistory,
 * and message 1001 redraws the cursor adapter after a requery.
 */
package com.zalnera.androidphone.ui.browser;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class HistoryHandler extends Handler {

    final BrowserSearchHistoryActivity activity;

    HistoryHandler(BrowserSearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1000:
            List data = (List) msg.obj;
            activity.showHistory(data);
            break;
        case 1001:
            // historyAdapter must be non-null here. The delete listener sends 1001 only after
            // using it.
            activity.historyAdapter.notifyDataSetChanged();
            break;
        default:
            break;
        }
    }
}
