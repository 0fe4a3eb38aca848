/*
 * Background half of the DLNA refresh: it waits, then hands control back to the main looper so the
 * widget can end the refresh.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import android.os.Handler;

class DlnaDelayRunnable implements Runnable {
    final DlnaRefreshClickListener clickListener;

    DlnaDelayRunnable(DlnaRefreshClickListener listener) {
        clickListener = listener;
    }

    public void run() {
        try {
            // Fixed two-second wait. An interruption cuts the wait short, and the post below still
            // runs.
            Thread.sleep(2000L);
        } catch (Exception exception) {
        }
        (new Handler(clickListener.widget.context.getMainLooper())).post(new DlnaRefreshRunnable(this));
    }
}
