package com.zalnera.androidphone.ui.live;

import static com.zalnera.androidphone.ui.MainFragmentActivityTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import android.view.View;
import android.view.ViewGroup;

import com.zalnera.android.data.database.LiveProgramStore;
import com.zalnera.android.data.model.LiveProgram;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.MainFragmentActivity;
import com.zalnera.androidphone.ui.usercenter.AppLink;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** A booked programme is listed on the bookings screen, and its alarm opens the reminder at its time. */
@RunWith(RobolectricTestRunner.class)
public class LiveAlarmTest {

	/** The launcher, then the live screen with its list loaded. */
	private static LiveActivity openLive() throws Exception {
		LocalServer.start();
		Robolectric.buildActivity(MainFragmentActivity.class).setup();
		AppLauncher.runLooper(2000);
		LiveActivity live = Robolectric.buildActivity(LiveActivity.class, AppLink.open("cate/live")).setup().get();
		for (int i = 0; i < 20 && live.refreshListView == null; i++) {
			LiveListPlayTest.run(500);
		}
		return live;
	}

	/** From the start: the live list opens 新闻频道's detail, on tomorrow's tab. */
	private static LiveDetailActivity openTomorrowOfTheNewsChannel() throws Exception {
		LiveActivity live = openLive();
		((ViewGroup) live.refreshListView.getChildAt(1)).getChildAt(0).performClick();
		LiveDetailActivity detail = Robolectric.buildActivity(LiveDetailActivity.class, shadowOf(live).getNextStartedActivity()).setup().get();
		LiveListPlayTest.run(2000);
		detail.findViewById(R.id.date_btn_4).performClick();
		LiveListPlayTest.run(1000);
		return detail;
	}

	/** From the start: the live list opens 新闻频道, tomorrow's morning news is booked with its reminder, and the bookings screen lists it. */
	@Test
	public void bookingInTheLiveDetailIsListed() throws Exception {
		LiveDetailActivity detail = openTomorrowOfTheNewsChannel();
		ListView parade = (ListView) detail.findViewById(R.id.parade_list);
		parade.getAdapter().getView(0, null, parade).findViewById(R.id.program_status).performClick();
		Application app = RuntimeEnvironment.getApplication();
		assertNotNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());

		LiveAlarmHelperActivity list = Robolectric.buildActivity(LiveAlarmHelperActivity.class, AppLink.open("usercenter/book")).setup().get();
		ListView booked = (ListView) list.findViewById(R.id.live_alarm_listview);
		boolean listed = false;
		for (int i = 0; i < booked.getAdapter().getCount(); i++) {
			booked.getAdapter().getView(i, null, booked);
			listed |= "早间新闻".equals(((LiveProgram) booked.getAdapter().getItem(i)).getTitle());
		}
		assertTrue(listed);

		// Its edit button (an icon), the row and 删除(1) delete the booking: the list shows its empty text.
		LiveListPlayTest.run(200);
		View screen = list.getWindow().getDecorView();
		View edit = list.findViewById(R.id.live_alarm_edit_btn);
		assertTrue(edit.isShown() && edit.getWidth() > 0 && edit.getHeight() > 0);
		edit.performClick();
		LiveListPlayTest.run(200);
		View row = find(screen, "早间新闻");
		while (row.getParent() != booked) {
			row = (View) row.getParent();
		}
		booked.performItemClick(row, booked.getPositionForView(row), 0);
		find(screen, "删除(1)").performClick();
		LiveListPlayTest.run(200);
		assertNotNull(find(screen, list.getString(R.string.live_alarm_empty)));
		assertTrue(new LiveProgramStore(list).queryAlarms().isEmpty());
	}

	/** From the start: in 新闻频道's detail list, 预订 on tomorrow's first programme books it; tapping its 已预订 cancels the booking and the row reads 预订 again. */
	@Test
	public void cancellingABookingInTheLiveDetail() throws Exception {
		LiveDetailActivity detail = openTomorrowOfTheNewsChannel();
		View screen = detail.getWindow().getDecorView();
		find(screen, "预订").performClick();
		LiveListPlayTest.run(200);
		find(screen, "已预订").performClick();
		LiveListPlayTest.run(200);
		assertTrue("no booking left", new LiveProgramStore(detail).queryAlarms().isEmpty());
		assertEquals(null, find(screen, "已预订"));
	}

	/** From the start: 预订 on a coming programme of 正在直播 books it and reads 已预订; tapping 已预订 cancels the booking. */
	@Test
	public void bookingFromTheLiveRecommendationsAndCancelling() throws Exception {
		// Today's schedule ends with 18:00-23:59, so the clock reads about 14:00 for a coming programme.
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 14 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY))));
		try {
			LiveActivity live = openLive();
			View module = live.refreshListView.getChildAt(1);
			TextView label = (TextView) find(module, "预订");
			assertNotNull("预订 shown", label);
			label.performClick();
			assertSame("已预订 shown", label, find(module, "已预订"));
			assertTrue("booked", !new LiveProgramStore(live).queryAlarms().isEmpty());

			label.performClick();
			assertEquals("预订", label.getText().toString());
			assertTrue("no booking left", new LiveProgramStore(live).queryAlarms().isEmpty());
		} finally {
			TimeZone.setDefault(zone);
		}
	}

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
		// the app's database outlives the test
		new LiveProgramStore(app).cancelReserve(app, "300", start);
	}
}
