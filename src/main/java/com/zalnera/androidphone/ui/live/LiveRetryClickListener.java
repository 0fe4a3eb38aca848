package com.zalnera.androidphone.ui.live;

import android.view.View;

import com.zalnera.androidphone.utils.AppHelper;

class LiveRetryClickListener implements View.OnClickListener {

    final LiveActivity activity;

    LiveRetryClickListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // In firstLoad mode the template container reloads. Otherwise only a list view update is
        // scheduled.
        if (activity.firstLoad) {
            activity.templateContainer.start(activity.templateListener);
        } else {
            AppHelper.scheduleViewUpdate(activity.liveListView);
        }
    }
}
