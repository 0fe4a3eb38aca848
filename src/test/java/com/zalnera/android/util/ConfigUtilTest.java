package com.zalnera.android.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The global config that the start fetches, and the user's toggles of the Settings screen. */
@RunWith(RobolectricTestRunner.class)
public class ConfigUtilTest {
	private static final String URL = "http://android.config.example/globalConfig";
	private Context context;

	@Before
	public void setUp() {
		Data.reset();
		LocalServer.start();
		context = RuntimeEnvironment.getApplication();
	}

	@Test
	public void fetchedConfigGivesServerListsAndSwitches() {
		assertTrue(ConfigUtil.downloadConfig(context, URL, "android_phone", "test_channel"));

		assertArrayEquals(new String[] {"epg.api.video.example"}, ConfigUtil.getEpgUrls(context));
		assertArrayEquals(new String[] {"play.api.video.example", "play.api.webcdn.video.example"},
				ConfigUtil.getPlayUrls(context));
		assertEquals(20, ConfigUtil.getHttpTimeout(context));
		assertFalse("the channel's override wins", ConfigUtil.isAppRencommendEnabled(context));
	}

	@Test
	public void failedFetchKeepsTheStoredConfig() {
		ConfigUtil.downloadConfig(context, URL, "android_phone", "");
		assertFalse(ConfigUtil.downloadConfig(context, URL, "no_such_platform", ""));
		assertEquals(20, ConfigUtil.getHttpTimeout(context));
		assertTrue(ConfigUtil.isAppRencommendEnabled(context));
	}

	@Test
	public void togglesAreStoredForTheNextStart() {
		assertTrue(ConfigUtil.isWifiAutoplayEnabled(context));
		ConfigUtil.setWifiAutoplayEnabled(context, false);
		ConfigUtil.set3GNoImage(context, true);

		// what a new process reads: the preferences file
		assertFalse(context.getSharedPreferences("config_local", Context.MODE_PRIVATE).getBoolean("wifi_autoplay", true));
		assertFalse(ConfigUtil.isWifiAutoplayEnabled(context));
		assertTrue(ConfigUtil.is3GNoImage(context));
		// a new global config leaves the user's toggles alone
		ConfigUtil.downloadConfig(context, URL, "android_phone", "");
		assertTrue(ConfigUtil.is3GNoImage(context));
	}
}
