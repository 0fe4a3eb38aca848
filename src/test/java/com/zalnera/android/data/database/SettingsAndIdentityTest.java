package com.zalnera.android.data.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.common.DevicePlatform;
import com.zalnera.android.data.prefs.DisplayPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings and the device id, kept in the app's database and preferences. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndIdentityTest {

	@Test
	public void oneDeviceIdForTheAppsLife() {
		Context context = RuntimeEnvironment.getApplication();
		String id = UUIDDatabaseHelper.getInstance(context).getUUID();
		assertEquals(32, id.length());
		assertEquals(id, DataCommon.getDeviceId(context));
		// the stored row, not the cached value, gives the same id
		android.database.Cursor c = DatabaseHelper.getInstance(context).query("uuid", new String[] {"uuid"}, null, null, null);
		assertTrue(c.moveToFirst());
		assertEquals(id, c.getString(0));
		assertEquals(1, c.getCount());
		c.close();
	}

	@Test
	public void settingsAreKept() {
		Context context = RuntimeEnvironment.getApplication();
		SettingsDatabase settings = SettingsDatabase.getInstance(context);
		assertEquals("", settings.getValue("@SHIP.TO.31415926PI@"));
		settings.setValue("@SHIP.TO.31415926PI@", "1001");
		settings.setValue("@SHIP.TO.31415926PI@", "1002");
		assertEquals("1002", settings.getValue("@SHIP.TO.31415926PI@"));

		DisplayPrefs.setPlayQuality(context, 3);
		DisplayPrefs.setNotificationDisabled(context, true);
		assertEquals(3, DisplayPrefs.getPlayQuality(context));
		assertFalse(DisplayPrefs.isPushAllowed(context));
		assertEquals(null, DisplayPrefs.getDanmuSetting(context));
	}

	@Test
	public void platformHasOneTypeUnderTwoNames() {
		DataCommon.changePlatform(DevicePlatform.ANDROID3);
		assertTrue(DataCommon.platform == DataCommon.PLATFORM.ANDROID3);
		assertTrue(DataCommon.getCatalogUrl(null).endsWith("?platform=android3"));
		assertTrue(DataCommon.commonParams.contains("platform=android3"));
	}
}
