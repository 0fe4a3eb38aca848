/*
 * UI-thread half of the follow check: applies the fetched status to the activity's follow button,
 * reaching the activity through the task that fetched it.
 */
package com.zalnera.androidphone.ui.tribe;

import com.zalnera.android.data.achievement.FollowStatus;

class FollowResultUiTask implements Runnable {

    final FetchFollowResultTask task;
    private final FollowStatus result;

    FollowResultUiTask(FetchFollowResultTask task, FollowStatus result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        task.activity.updateFollowButton(result.isFollowed());
    }
}
