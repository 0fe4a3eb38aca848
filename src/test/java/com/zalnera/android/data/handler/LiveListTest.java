package com.zalnera.android.data.handler;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zalnera.android.data.model.LiveChannelList;
import com.zalnera.android.data.model.LiveListQuery;
import com.zalnera.localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;

import com.zalnera.android.data.DataService;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The live channel list as DataService.getLiveList asks the EPG for it. */
@RunWith(RobolectricTestRunner.class)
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

	/** The search screen's live results: 5 a page (LiveVideoLoadThread asks searchLive(keyword, 5, page)). */
	@Test
	public void liveSearchFindsChannelsByKeyword() {
		LiveChannelList found = DataService.get(context).searchLive("频道", 5, 1);
		assertEquals(3, found.getTotal());
		assertEquals("新闻频道", found.getVideos().get(0).title);
		assertEquals("晚间新闻", found.getVideos().get(0).nowPlay);
		assertEquals(0, DataService.get(context).searchLive("无此台", 5, 1).getVideos().size());
	}
}
