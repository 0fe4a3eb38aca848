/*
 * Main-thread step of a refresh: reloads the dialog's device list, reaching the dialog through the
 * click listener.
 */
package com.zalnera.androidphone.ui.detail.dialog;

class RefreshPostRunnable implements Runnable {
    final RefreshRunnable runnable;

    RefreshPostRunnable(RefreshRunnable refreshRunnable) {
        this.runnable = refreshRunnable;
    }

    @Override
    public void run() {
        runnable.lisenter.dialog.refreshDevices();
    }
}
