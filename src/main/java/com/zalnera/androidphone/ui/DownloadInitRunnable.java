/*
 * Refreshes the download configuration on whatever thread runs it, then posts message 39320 to the
 * main activity's handler, which MainHandler answers by updating the discover badge.
 */
package com.zalnera.androidphone.ui;

import android.content.Context;

import com.zalnera.androidphone.ui.download.DownloadConfigHelper;

class DownloadInitRunnable implements Runnable {

    final MainFragmentActivity activity;
    
    private final Context context;
    
    DownloadInitRunnable(MainFragmentActivity _activity, Context _context) {
        activity = _activity;
        context = _context;
    }
    
    @Override
    public void run() {
        DownloadConfigHelper.create(context).refreshConfig();
        // The message is sent only after refreshConfig returns, so the badge update on the handler
        // runs after the refresh has finished.
        activity.handler.sendEmptyMessage(39320);
    }

}
