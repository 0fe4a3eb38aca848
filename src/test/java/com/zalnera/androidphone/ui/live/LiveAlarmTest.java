package com.zalnera.androidphone.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.zalnera.android.data.database.LiveProgramStore;
import com.zalnera.vas.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A booked programme is listed on the bookings screen, and its alarm opens the reminder at its time. */
@RunWith(RobolectricTestRunner.class)
public class LiveAlarmTest {

	@Test
	public void bookingIsListedAndItsAlarmOpensTheReminder() {
		Application app = RuntimeEnvironment.getApplication();
		String start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() + 3600000L));
		String end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() + 7200000L));
		long id = new LiveProgramStore(app).addAlarm("300", "Match A", start, end, System.currentTimeMillis(), 1, "", "2");
		LiveAlarmReceiver.setAlarm(app, "300", "Match A", start, 32, (int) id);

		// The user centre's "bookings" link opens the list.
		LiveAlarmHelperActivity list = Robolectric.buildActivity(LiveAlarmHelperActivity.class,
				new Intent(app, LiveAlarmHelperActivity.class)).setup().get();
		assertEquals(1, ((ListView) list.findViewById(R.id.live_alarm_listview)).getAdapter().getCount());

		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertNotNull(alarm);
		Intent fired = new Intent("android.intent.action.LIVE_ALARM_PPTV").putExtra("vid", "300").putExtra("title", "Match A");
		new LiveAlarmReceiver().onReceive(app, fired);
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(LiveAlarmDialogActivity.class.getName(), opened.getComponent().getClassName());
	}
}
