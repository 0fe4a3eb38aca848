/*
 * Background job that loads history through the activity and posts the result as message 1000, so
 * that showHistory runs on the handler's thread.
 */
package com.zalnera.androidphone.ui.browser;

import java.util.List;

class LoadHistoryTask implements Runnable {
    final BrowserSearchHistoryActivity activity;

    LoadHistoryTask(BrowserSearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List result = this.activity.loadHistory();
        this.activity.handler.sendMessage(this.activity.handler.obtainMessage(1000, result));
    }
}
