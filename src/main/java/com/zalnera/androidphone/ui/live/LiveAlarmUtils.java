/*
 * Static helpers for live-program alarms: cancelling a stored alarm, and deciding from a program's
 * status code, start day and time window whether it still counts as reservable. isWithinWindow
 * falls back on isReservable once the program's end has passed.
 */
package com.zalnera.androidphone.ui.live;

import android.content.Context;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.database.LiveProgramStore;
import com.zalnera.android.data.model.LiveProgram;
import com.zalnera.android.network.DateUtils;

import java.util.Date;

public class LiveAlarmUtils {
    public static void cancelAlarm(Context context, LiveProgramStore database, LiveProgram item, int viewFrom) {
        // A stored alarm is looked up by vid plus start time; an id below zero means nothing is
        // stored, so neither the cancel nor the report happens.
        int id = database.getAlarmId(item.getVid(), item.getStartTime());
        if (id > -1) {
            LiveAlarmReceiver.cancelAlarm(context, item.getVid(), item.getTitle(), item.getStartTime(), viewFrom, id);
            AccountManager.reportStatus(context, "live_alarm_cancel");
        }
    }

    public static boolean isReservable(LiveProgram program) {
        String status = program.getStatus();
        Date date = new Date();
        // Only these three status codes pass; any other status, including null, returns false.
        if ("101".equals(status) || "102".equals(status) || "2".equals(status)) {
            // ok
        } else {
            return false;
        }

        String today = DateUtils.dateToString(date, "yyyy-MM-dd");
        // The start time is compared with today's yyyy-MM-dd date; a getDays result below -2
        // rejects the program.
        if (DateUtils.getDays(program.getStartTime(), today) < -2) {
            return false;
        }

        return true;
    }

    public static boolean isWithinWindow(LiveProgram program, Date date) {
        Date start = program.getStartDate();
        Date end = program.getEndDate();
        // If either bound is missing, the result is false and the status is never checked.
        if (start == null || end == null) {
            return false;
        }

        // When the end is earlier than date, isReservable decides; an end at or after date returns
        // true.
        if (end.compareTo(date) < 0) {
            return isReservable(program);
        }

        return true;
    }
}
