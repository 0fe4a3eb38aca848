package com.zalnera.android.data.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalnera.android.data.model.LiveProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A live programme reserved from the live list is reminded once, and ended ones go. */
@RunWith(RobolectricTestRunner.class)
public class LiveProgramStoreTest {

	@Test
	public void reservationLifecycle() {
		LiveProgramStore store = new LiveProgramStore(RuntimeEnvironment.getApplication());
		long id = store.addAlarm("300151", "晚间新闻", "2099-01-01 20:00:00", "2099-01-01 21:00:00", 1L, 1, "", 7);
		store.insertReserve("300152", "旧节目", "2000-01-01 20:00:00", "2000-01-01 21:00:00", 1L, 1, "", "100");
		assertTrue(id > -1);
		assertTrue(store.isReserved("300151", "2099-01-01 20:00:00"));
		assertEquals(1, store.getAlarmStatus("300151", "2099-01-01 20:00:00"));
		assertEquals("7", store.queryChannelId("300151", "2099-01-01 20:00:00"));

		store.updateAlarmState("300151", "2099-01-01 20:00:00", 2L, 0);
		assertEquals(0, store.queryStatus("300151", "2099-01-01 20:00:00"));

		store.removeExpired();
		assertEquals(1, store.queryAlarms().size());
		LiveProgram left = store.getPrograms().get(0);
		store.deleteAlarm(left);
		assertFalse(store.isReserved("300151", "2099-01-01 20:00:00"));
		assertEquals(-1, store.getAlarmId("300151", "2099-01-01 20:00:00"));
	}
}
