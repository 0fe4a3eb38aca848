/*
 * UI-thread step posted by the match loader: builds the reward tabs, then clears the activity's
 * loading flag.
 */
package com.zalnera.androidphone.ui.live;

class LiveDetailMatchLoadedTask implements Runnable {

    final LiveDetailMatchLoader task;

    LiveDetailMatchLoadedTask(LiveDetailMatchLoader loader) {
        this.task = loader;
    }

    @Override
    public void run() {
        task.activity.setupRewardTabs();
        task.activity.loading = false;
    }
}
