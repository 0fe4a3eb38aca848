/*
 * Background step of a refresh: waits about two seconds, then posts the reload to the main looper.
 */
package com.zalnera.androidphone.ui.detail.dialog;

import android.os.Handler;

class RefreshRunnable implements Runnable {
    final RefreshClickListener lisenter;

    RefreshRunnable(RefreshClickListener refreshClickListener) {
        this.lisenter = refreshClickListener;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
        } catch (Exception e) {
        }
        // The Handler is bound to the main looper because the reload changes views.
        new Handler(lisenter.dialog.context.getMainLooper()).post(new RefreshPostRunnable(this));
    }
}
