/*
 * Receives a result and, when it is a LiveProgram, cancels that program's alarm on the helper
 * activity and then removes its row from the alarm database. The status code and any other result
 * type are ignored.
 */
package com.zalnera.androidphone.ui.live;

import com.zalnera.android.data.model.LiveProgram;
import com.zalnera.androidphone.ui.ResultCallback;

class LiveAlarmDataCallback implements ResultCallback {

    final LiveAlarmHelperActivity activity;

    LiveAlarmDataCallback(LiveAlarmHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object result) {
        if (result instanceof LiveProgram) {
            LiveProgram programInfo = (LiveProgram) result;
            activity.cancelAlarm(programInfo);
            activity.database.deleteAlarm(programInfo);
        }

    }

}
