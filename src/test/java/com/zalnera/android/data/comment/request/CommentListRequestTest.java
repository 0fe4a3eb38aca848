package com.zalnera.android.data.comment.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalnera.android.data.comment.model.result.CommentListResult;
import com.zalnera.android.data.comment.model.result.ReplyListResult;
import com.zalnera.android.data.comment.post.CommentPoster;
import com.zalnera.android.data.comment.post.CommentRequest;
import com.zalnera.android.data.comment.post.CommentType;
import com.zalnera.android.data.social.feed.bean.SectionData;
import com.zalnera.android.util.HttpRespModel;
import com.zalnera.android.util.HttpResultAction;
import com.zalnera.android.util.HttpResultListener;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The message centre's v2 lists and its reply post, against the replacement comment server. */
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
    public void replyShowsUnderThePostInTheAuthorsList() throws Exception {
        CommentRequest reply = new CommentRequest();
        reply.setToken("tok-bob");
        reply.setType(CommentType.COMMENT);
        reply.setContent("Thanks!");
        reply.setCommentId("2");
        reply.setRefId("300100");
        new CommentPoster(context, reply).put(new HttpResultListener() {
            public void onSuccess(Object result) {
                answer = result;
            }

            public void onFail(Throwable e) {
                answer = e;
            }
        });
        assertEquals(0, new org.json.JSONObject((String) await()).getInt("err"));

        ReplyListParams params = new ReplyListParams();
        params.setResourceId("alice").setNextToken("");
        new ReplyListRequest(context, params).get(ReplyListResult.class, action);
        SectionData page = ((ReplyListResult) await()).getData();
        assertEquals(2L, (long) page.getRootIds().get(0));
        assertEquals(4L, (long) page.getEpisodes().getEpisodeMap().get(2L).getReplyIds().get(0));
        assertEquals("Thanks!", page.getEpisodes().getEpisodeMap().get(4L).getContent());
    }

    @Test
    public void messagesNeedTheLoginKey() throws Exception {
        CommentListParams params = new CommentListParams().setResourceId("bob").setLoadKey("wrong").setNextToken("");
        new CommentListRequest(context, params).get(CommentListResult.class, action);
        assertTrue(await() instanceof java.io.IOException);
    }
}
