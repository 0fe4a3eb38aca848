package com.zalnera.android.data.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import com.zalnera.android.data.model.BoxPlayResult;
import com.zalnera.localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The play address DataService asks a play host for (getBoxPlay2), read into a BoxPlayResult. */
@RunWith(RobolectricTestRunner.class)
public class PlayAddressTest {

	private BoxPlayResult play(String vid, String host, String userType) throws Exception {
		LocalServer.start();
		Context context = RuntimeEnvironment.getApplication();
		Bundle params = new Bundle();
		params.putString("id", vid);
		params.putString("param", "userType=" + userType);
		return new VideoDetailXmlHandler(context, params, host, null, 5).execute();
	}

	@Test
	public void videoComesWithItsQualitiesAndHosts() throws Exception {
		BoxPlayResult result = play("1001", "play.api.video.example", "0");
		assertNull(result.errorCode);
		assertEquals("3", result.playInfo.streamType);
		assertEquals(3, result.playInfo.streamInfo.items.size());
		assertEquals("1001_ft1.mp4", result.playInfo.streamInfo.items.get(1).rid);
		assertEquals("media.video.example", result.dts.get(0).host);
	}

	@Test
	public void liveChannelFromTheFallbackAddress() throws Exception {
		BoxPlayResult result = play("300151", "203.0.113.10", "0");
		assertEquals("4", result.playInfo.streamType);
		assertEquals("300151_live_ft1", result.playInfo.liveInfo.streams.get(0).key);
	}

	@Test
	public void vipVideoIsRefusedToOthers() throws Exception {
		// a VIP film that can't be bought (a VIP film of a pay channel plays its trial), to a request without a VIP account
		assertEquals("403", play("3003", "play.api.video.example", "1").errorCode);
	}
}
