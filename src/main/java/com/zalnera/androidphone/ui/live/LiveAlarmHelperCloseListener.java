/*
 * Closes the alarm helper activity when its close view is clicked, with no other cleanup or
 * logging.
 */
package com.zalnera.androidphone.ui.live;

import android.view.View;

class LiveAlarmHelperCloseListener implements View.OnClickListener {

    final LiveAlarmHelperActivity activity;

    LiveAlarmHelperCloseListener(LiveAlarmHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
