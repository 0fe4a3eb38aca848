package com.zalnera.android.data.handler;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zalnera.android.data.model.LiveChannelList;
import com.zalnera.android.data.model.LiveListQuery;
import com.zalnera.localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 1: the live channel list as DataService.getLiveList asks the EPG for it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LiveListTest {
	private Context context;

	@Before
	public void start() {
		LocalServer.start();
		context = RuntimeEnvironment.getApplication();
	}

	@Test
	public void liveListPagesAndTags() throws Exception {
		LiveChannelList page = new LiveListHandler(context, new LiveListQuery(1, 2)).execute();
		assertEquals(3, page.total);
		assertEquals(2, page.channels.size());
		assertEquals("晚间新闻", page.channels.get(0).nowPlay);
		assertEquals(2, new LiveListHandler(context, new LiveListQuery(1, 10, 1)).execute().channels.size());
	}

}
