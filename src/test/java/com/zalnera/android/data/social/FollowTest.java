package com.zalnera.android.data.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.zalnera.android.data.request.FollowListResult;
import com.zalnera.android.data.request.FollowUserParams;
import com.zalnera.android.data.request.FollowerListParams;
import com.zalnera.android.data.request.FriendApi;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The follower centre's requests: a user's feed count, follow lists, follow and unfollow. */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private Integer count;

	@Before
	public void startServer() throws Exception {
		Data.reset();
		LocalServer.start();
		Data.json("user-data").getJSONObject("sessions").put("alice", "tok-alice");
	}

	private FollowListResult follows(String user, boolean followers) {
		FollowerListParams params = new FollowerListParams(context);
		params.appId = user;
		return followers ? FriendApi.getFollowers(params) : FriendApi.getFollowList(params);
	}

	@Test
	public void feedCountOfAUser() throws Exception {
		new FollowCountLoader(context).loadFollowCount("alice", 0, new FollowCountCallback() {
			@Override
			public void onCount(int c) {
				count = c;
			}

			@Override
			public void onError(Throwable throwable) {
				count = -1;
			}
		});
		for (int i = 0; i < 200 && count == null; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(Integer.valueOf(4), count); // her two on 300100, her comment on 归途 and her reply on bob's channel post
	}

	@Test
	public void followAndUnfollowChangeBothLists() {
		assertEquals("bob", follows("alice", false).users.get(0).getUserName());
		FollowUserParams params = new FollowUserParams(context);
		params.appId = "bob";
		params.appToken = "forged";
		params.userId = "alice";
		assertFalse(FriendApi.followUser(params).success);

		params.appId = "alice";
		params.appToken = "tok-alice";
		params.userId = "bob";
		assertTrue(FriendApi.unfollowUser(params).success);
		assertTrue(follows("bob", true).users.isEmpty());
		assertTrue(FriendApi.followUser(params).success);
		assertEquals("Alice", follows("bob", true).users.get(0).getNickName());
	}
}
