package com.zalnera.android.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.zalnera.android.data.model.BaseLocalModel;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Requests reach the replacement server with their parameters; failures and the local cache. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
	private static final String URL = "http://android.config.example/globalConfig";
	private LocalServer server;

	@Before
	public void setUp() {
		Data.reset();
		server = LocalServer.start();
	}

	@Test
	public void getSendsTheBundleAndGetsTheAnswer() throws Exception {
		Bundle params = new Bundle();
		params.putString("platform", "android_phone");
		params.putString("channel", "test channel");
		BaseLocalModel model = HttpUtils.httpGet(URL, params);

		assertEquals(200, model.getErrorCode());
		assertEquals("20", new JSONObject(model.getData()).getString("http_timeout"));
		String sent = server.log.get(server.log.size() - 1);
		assertTrue(sent, sent.contains("platform=android_phone") && sent.contains("channel=test+channel"));
	}

	@Test
	public void failureIsReportedWithTheStatus() {
		final int[] told = {0};
		BaseLocalModel model = HttpUtils.httpGet(null, URL, "platform=none", 0, true, null, true, null,
				new HttpUtils.HttpListener() {
					@Override
					public void onError(int responseCode, Exception e) {
						told[0] = responseCode;
					}
				}, 0, false);
		assertEquals(404, model.getErrorCode());
		assertEquals(404, told[0]);
	}

	@Test
	public void cachableUrlIsAnsweredLocallyUntilForcedRefresh() {
		String url = URL + "?platform=android_phone&cache=1";
		LocalCacheManager.getInstance().setCachable(url);
		HttpUtils.httpGets(url, null);
		int asked = server.log.size();

		assertEquals(200, HttpUtils.httpGets(url, null).getErrorCode());
		assertEquals("served from the cache", asked, server.log.size());
		LocalCacheManager.getInstance().setForceReresh(url);
		HttpUtils.httpGets(url, null);
		assertEquals(asked + 1, server.log.size());
		assertTrue(LocalCacheManager.getInstance().getLocalPair(url).second.contains("epg.api.video.example"));
		assertNull(LocalCacheManager.getInstance().getLocalPair(URL + "?never=1"));
	}
}
