package com.zalnera.android.data.comment.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalnera.android.data.comment.model.result.CommentListResult;
import com.zalnera.android.data.comment.model.result.ReplyListResult;
import com.zalnera.android.data.feed.model.FeedUser;
import com.zalnera.android.data.social.feed.bean.SectionData;
import com.zalnera.android.util.HttpRespModel;
import com.zalnera.android.util.HttpResultAction;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The message centre's v2 lists against the replacement comment server. */
@RunWith(RobolectricTestRunner.class)
public class CommentListRequestTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private Object answer;

    @Before
    public void startServer() throws Exception {
        Data.reset();
        LocalServer.start();
        Data.json("user-data").getJSONObject("sessions").put("bob", "tok-bob");
    }

    private final HttpResultAction action = new HttpResultAction() {
        public void onSuccess(HttpRespModel result) {
            answer = result;
        }

        public void onFail(Throwable error) {
            answer = error;
        }
    };

    private Object await() throws InterruptedException {
        for (int i = 0; i < 50 && answer == null; i++) {
            AppLauncher.runLooper(50);
        }
        Object r = answer;
        answer = null;
        return r;
    }

    @Test
    public void aUsersPostsComeWithTheirReplies() throws Exception {
        ReplyListParams params = new ReplyListParams();
        params.setResourceId("bob").setNextToken("");
        new ReplyListRequest(context, params).get(ReplyListResult.class, action);
        SectionData page = ((ReplyListResult) await()).getData();
        assertEquals(1L, (long) page.getRootIds().get(1)); // after his newer post on a channel
        assertEquals(3L, (long) page.getEpisodes().getEpisodeMap().get(1L).getReplyIds().get(0));
        assertEquals("Agreed.", page.getEpisodes().getEpisodeMap().get(3L).getContent());
        assertEquals("Alice", ((FeedUser) page.getGroups().getGroupMap().get("alice")).getNickname());
    }

    @Test
    public void messagesNeedTheLoginKey() throws Exception {
        CommentListParams params = new CommentListParams().setResourceId("bob").setLoadKey("wrong").setNextToken("");
        new CommentListRequest(context, params).get(CommentListResult.class, action);
        assertTrue(await() instanceof java.io.IOException);
    }
}
