/*
 * Runs on the UI thread to switch the list footer to its loading state while LiveListLoadTask
 * fetches a later page.
 */
package com.zalnera.androidphone.ui.live;

class LiveListShowRunnable implements Runnable {

    final LiveListLoadTask task;

    LiveListShowRunnable(LiveListLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activityRef.get().footerHelper.showLoading();
    }

}
