/*
 * Handles the alarm dialog's confirm button: it opens the program's detail screen, records the
 * alarm as played, and closes the dialog. All program data comes in through the constructor.
 */
package com.zalnera.androidphone.ui.live;

import android.view.View;

import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;

import java.util.Date;

class LiveAlarmConfirmClickListener implements View.OnClickListener {

    final LiveAlarmDialogActivity activity;
    private final String programId;
    private final String programName;
    private final int position;
    private final String category;
    private final String channelName;

    LiveAlarmConfirmClickListener(LiveAlarmDialogActivity activity, String programId, String programName, int position, String category, String channelName) {
        this.activity = activity;
        this.programId = programId;
        this.programName = programName;
        this.position = position;
        this.category = category;
        this.channelName = channelName;
    }

    @Override
    public void onClick(View view) {
        LiveVideo liveVideo = new LiveVideo();
        // Only the id and name are set; ParseUtil.parseInt turns the string program id into the
        // numeric id that LiveVideo holds.
        liveVideo.setId(ParseUtil.parseInt(programId));
        liveVideo.setName(programName);
        activity.startDetail(activity, liveVideo, position, category);
        // Stamps the alarm row for this program and channel with the current time in milliseconds
        // and the value 1. LiveItemClickListener makes the same call when an alarmed program is
        // opened from the list.
        activity.database.updateAlarm(programId, channelName, new Date().getTime(), 1);
        activity.finish();
        LogUtils.error("broadcast:finish");
    }
}
