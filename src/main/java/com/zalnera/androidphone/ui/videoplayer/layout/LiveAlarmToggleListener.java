/*
 * Toggles a reminder for one live programme slot of the adapter's channel. If the slot is not
 * subscribed, a click stores an alarm row and, only when the insert succeeds, schedules the system
 * alarm using the row id. If it is subscribed, the click looks up the stored alarm id, cancels the
 * reservation, and then cancels the scheduled alarm. Both paths key the slot by the channel vid
 * plus "day startTime", and both end by refreshing the adapter so the row redraws its state.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import android.view.View;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.androidphone.ui.live.LiveAlarmReceiver;

import java.util.Date;

class LiveAlarmToggleListener implements View.OnClickListener {
    final LiveSelectAdapter adapter;
    /**
     * Fixed when the listener is built. The click acts on this value, not on a fresh database
     * lookup.
     */
    private final boolean subscribed ;
    private final String channelId;
    private final String day;
    private final String startTime;
    private final String endTime;

    LiveAlarmToggleListener(LiveSelectAdapter selectAdapter, boolean isSubscribed, String liveChannelId, String liveDay, String liveStartTime, String liveEndTime) {
        adapter = selectAdapter;
        subscribed = isSubscribed;
        channelId = liveChannelId;
        day = liveDay;
        startTime = liveStartTime;
        endTime = liveEndTime;
    }

    public void onClick(View view) {
        if (!subscribed ) {
            // The channel vid is passed as a string, and start and end are stored as the day and
            // the time joined by one space. The current time is stored as the creation moment.
            long rowId = adapter.alarmDb.addAlarm((new StringBuilder(String.valueOf(adapter.channelVid))).toString(), channelId, (new StringBuilder(String.valueOf(day))).append(" ").append(startTime).toString(), (new StringBuilder(String.valueOf(day))).append(" ").append(endTime).toString(), (new Date()).getTime(), 1, "", adapter.alarmInfo);
            // A negative row id means the insert failed, so no alarm is scheduled and nothing is
            // reported. Otherwise the row id is passed on as the alarm id.
            if (rowId > -1L) {
                LiveAlarmReceiver.setAlarm(adapter.context, (new StringBuilder(String.valueOf(adapter.channelVid))).toString(), channelId, (new StringBuilder(String.valueOf(day))).append(" ").append(startTime).toString(), 32, ParseUtil.parseInt((new StringBuilder(String.valueOf(rowId))).toString()));
                AccountManager.reportStatus(adapter.context, "live_alarm_click");
            }
        } else {
            // The id is read before cancelReserve runs. The system alarm is cancelled only if the
            // id was found (not -1) and cancelReserve returned exactly 1.
            int alarmId = adapter.alarmDb.queryAlarmId((new StringBuilder(String.valueOf(adapter.channelVid))).toString(), (new StringBuilder(String.valueOf(day))).append(" ").append(startTime).toString());
            int deleted = adapter.alarmDb.cancelReserve(adapter.context, (new StringBuilder(String.valueOf(adapter.channelVid))).toString(), (new StringBuilder(String.valueOf(day))).append(" ").append(startTime).toString());
            if (alarmId > -1 && deleted == 1) {
                LiveAlarmReceiver.cancelAlarm(adapter.context, (new StringBuilder(String.valueOf(adapter.channelVid))).toString(), channelId, (new StringBuilder(String.valueOf(day))).append(" ").append(startTime).toString(), 32, alarmId);
                adapter.notifyDataSetChanged();
                AccountManager.reportStatus(adapter.context, "live_alarm_cancel");
            }
        }
        // Runs on every click, so a successful cancel notifies the adapter twice.
        adapter.notifyDataSetChanged();
    }
}
