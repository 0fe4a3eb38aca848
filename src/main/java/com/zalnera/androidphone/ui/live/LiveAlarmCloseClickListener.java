/*
 * Closes the alarm dialog activity when its close view is clicked, then writes a
 * "broadcast:finish" entry through LogUtils.error.
 */
package com.zalnera.androidphone.ui.live;

import android.view.View;

import com.zalnera.android.util.LogUtils;

class LiveAlarmCloseClickListener implements View.OnClickListener {

    final LiveAlarmDialogActivity activity;

    LiveAlarmCloseClickListener(LiveAlarmDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        LogUtils.error("broadcast:finish");
    }
}
