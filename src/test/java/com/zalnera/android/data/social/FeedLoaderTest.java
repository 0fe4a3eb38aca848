package com.zalnera.android.data.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalnera.android.data.feed.model.FeedResponse;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The feed of one comment with its replies, as the message list expands it. */
@RunWith(RobolectricTestRunner.class)
public class FeedLoaderTest {
	private FeedResponse answer;

	@Before
	public void startServer() {
		Data.reset();
		LocalServer.start();
	}

	@Test
	public void commentWithItsReplies() throws Exception {
		new FeedLoader(RuntimeEnvironment.getApplication()).loadFeedByIds("vod_300100", "1", new FeedCallback() {
			@Override
			public void onResult(FeedResponse feed) {
				answer = feed;
			}

			@Override
			public void onError(Throwable throwable) {
				answer = new FeedResponse();
			}
		});
		for (int i = 0; i < 200 && answer == null; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(Arrays.asList(3L), answer.getResult().getFeeds().get(1L).getReplyIds());
		assertEquals("Alice", answer.getResult().getUsers().get("alice").getNickname());
	}
}
