package com.zalnera.android.data.commentsv3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.zalnera.android.data.commentsv3.model.CommentListResult;
import com.zalnera.android.data.commentsv3.model.CommentResult;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The comment requests of the detail screen against the replacement comment server. */
@RunWith(RobolectricTestRunner.class)
public class CommentApiTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private CommentResult answer;

	@Before
	public void startServer() throws Exception {
		Data.reset();
		LocalServer.start();
		// alice is logged in with this token
		Data.json("user-data").getJSONObject("sessions").put("alice", "tok-alice");
	}

	private final CommentCallback callback = new CommentCallback() {
		@Override
		public void onSuccess(CommentResult result) {
			answer = result;
		}
	};

	private CommentResult await() throws InterruptedException {
		for (int i = 0; i < 200 && answer == null; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		CommentResult r = answer;
		answer = null;
		return r;
	}

	private CommentListResult newest() throws InterruptedException {
		new CommentApi().getComments(context, "aph", "300100", "", "20", callback, true);
		return (CommentListResult) await();
	}

	@Test
	public void listPostReplyAndDelete() throws Exception {
		CommentListResult page = newest();
		assertEquals(2, page.getTotal());
		assertEquals("Agreed.", page.getComments().get(1).getReplies().get(0).getContent());

		new CommentApi().sendComment(context, "aph", "300100", "tok-alice", "alice", "Worth a second look.", callback);
		assertEquals(0, await().getErrorCode());
		page = newest();
		assertEquals(3, page.getTotal());
		assertEquals("Worth a second look.", page.getComments().get(0).getContent());
		assertEquals("Alice", page.getComments().get(0).getUser().getNickname());

		new CommentApi().sendComment(context, "aph", "300100", "tok-alice", "alice", "1", "bob", "bob", "1", "Yes.", callback);
		assertEquals("bob", await().getComment().getReplyUsername());

		String id = page.getComments().get(0).getId() + "";
		new CommentApi().deleteComment(context, "aph", "300100", "tok-alice", "alice", id, callback);
		assertEquals(0, await().getErrorCode());
		assertEquals(2, newest().getTotal());
	}

	@Test
	public void postWithoutAValidTokenIsRefused() throws Exception {
		new CommentApi().sendComment(context, "aph", "300100", "forged", "alice", "spam", callback);
		assertEquals(1, await().getErrorCode());
		assertEquals(2, newest().getTotal());
	}

	@Test
	public void dingCountsUp() throws Exception {
		new CommentApi().sendDing(context, "aph", "1", new CommentCallback() {
			@Override
			public void onCommentChanged(CommentResult result) {
				answer = result;
			}
		});
		CommentResult r = await();
		assertNotNull(r);
		assertEquals(5, r.getComment().getDingCount());
	}
}
