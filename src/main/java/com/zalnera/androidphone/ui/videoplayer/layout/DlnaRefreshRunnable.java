/*
 * Main-thread end of the DLNA refresh: DlnaDelayRunnable posts it, and it calls the widget's
 * stopRefreshing.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

class DlnaRefreshRunnable implements Runnable {
    final DlnaDelayRunnable runnable;

    DlnaRefreshRunnable(DlnaDelayRunnable delayrunnable) {
        runnable = delayrunnable;
    }

    public void run() {
        runnable.clickListener.widget.stopRefreshing();
    }
}
