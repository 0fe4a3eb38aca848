/*
 * Background reload queued after favorites are deleted. It reloads history through the activity,
 * which it reaches via the delete listener, and posts the result as message 1000.
 */
package com.zalnera.androidphone.ui.browser;

import java.util.List;

class RefreshHistoryTask implements Runnable {

    final DeleteClickListener adapter;
    
    RefreshHistoryTask(DeleteClickListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        List result = adapter.activity.loadHistory();
        adapter.activity.handler.sendMessage(adapter.activity.handler.obtainMessage(1000, result));
    }
}
