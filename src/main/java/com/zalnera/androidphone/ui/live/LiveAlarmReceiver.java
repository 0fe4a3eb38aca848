/*
 * Schedules and cancels wake-up alarms for a program's start time and turns the alarm broadcast
 * into a dialog screen. setAlarm and cancelAlarm build the same action with the same request code,
 * and onReceive forwards a matching broadcast, extras included, to LiveAlarmDialogActivity.
 */
package com.zalnera.androidphone.ui.live;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;

import java.util.Date;

public class LiveAlarmReceiver extends BroadcastReceiver {

	/**
	 * alarmId is the PendingIntent request code; different ids give independent alarms.
	 */
	public static void setAlarm(Context context, String vid, String title,
			String start, int viewFrom, int alarmId) {
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(context.ALARM_SERVICE);
		Intent i = new Intent("android.intent.action.LIVE_ALARM_PPTV");
		i.putExtra("vid", vid);
		i.putExtra("title", title);
		i.putExtra("start_time", start);
		i.putExtra("view_from", viewFrom);
		PendingIntent operation = PendingIntent.getBroadcast(context, alarmId,
				i, 0);
		Date startdate = ParseUtil.parseDate(start, "yyyy-MM-dd HH:mm:ss");
		// If the start time does not parse, no alarm is scheduled and nothing is reported.
		if (startdate != null)
			alarmManager.set(AlarmManager.RTC_WAKEUP, startdate.getTime(),
					operation);
	}

	public static void cancelAlarm(Context context, String vid, String title,
			String start, int viewFrom, int alarmId) {
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(context.ALARM_SERVICE);
		Intent i = new Intent("android.intent.action.LIVE_ALARM_PPTV");
		i.putExtra("vid", vid);
		i.putExtra("titile", title);
		i.putExtra("start_time", start);
		i.putExtra("view_from", viewFrom);
		// PendingIntent matching ignores extras, so this finds the alarm by action and alarmId
		// alone.
		PendingIntent operation = PendingIntent.getBroadcast(context, alarmId,
				i, 0);
		alarmManager.cancel(operation);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null
				&& "android.intent.action.LIVE_ALARM_PPTV".equals(intent.getAction())) {
			// A new-task flag is required to start an activity from a receiver's Context; the
			// incoming intent is reused so the extras reach the dialog.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setClass(context, LiveAlarmDialogActivity.class);
			context.startActivity(intent);
			LogUtils.error("broadcast:onReceive");
		}
	}

}
