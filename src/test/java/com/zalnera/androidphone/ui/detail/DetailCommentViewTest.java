package com.zalnera.androidphone.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.detail.layout.DetailCommentItemView;
import com.zalnera.androidphone.ui.tribe.TribePostDetailActivity;
import com.zalnera.androidphone.ui.tribe.TribePostDetailActivityTest;
import com.zalnera.localserver.Data;
import com.zalnera.vas.gamecenter.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A tribe post's comments: a reply to a comment posted in the same visit goes under that comment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class DetailCommentViewTest {

    /** The time of the last send outlives a test (the app's 10 s wait between two sends). */
    @After
    public void forgetTheSendTime() {
        DetailCommentView.defaultId = -1;
    }

    private static void send(DetailCommentView comments, String text) throws Exception {
        ((EditText) comments.replyDialog.findViewById(R.id.reply_edit)).setText(text);
        comments.replyDialog.findViewById(R.id.replybtn).performClick();
        AppLauncher.runLooper(1500);
    }

    @Test
    public void replyToAJustPostedCommentGoesUnderIt() throws Exception {
        TribePostDetailActivity post = TribePostDetailActivityTest.openPost("5001");
        DetailCommentView comments = (DetailCommentView) ChannelDetailPlayTest.find(post.getWindow().getDecorView(), DetailCommentView.class);
        post.findViewById(R.id.do_comment_btn).performClick();
        send(comments, "结尾的配乐也很好");
        JSONArray stored = Data.json("user-data").getJSONArray("comments");
        JSONObject posted = stored.getJSONObject(stored.length() - 1);
        assertEquals("结尾的配乐也很好", posted.getString("content"));

        DetailCommentView.defaultId -= 10000; // ten seconds later, as the app asks between two sends
        DetailCommentItemView row = (DetailCommentItemView) ChannelDetailPlayTest.find(comments, DetailCommentItemView.class);
        row.findViewById(R.id.reply_text).performClick();
        send(comments, "同感");
        JSONObject reply = stored.getJSONObject(stored.length() - 1);
        assertEquals("同感", reply.getString("content"));
        assertEquals(posted.getLong("id"), reply.getLong("parentId"));
        assertEquals(posted.getLong("id"), reply.getLong("replyId"));
        assertTrue(AppLauncher.texts(comments).toString().contains("同感")); // listed under the comment
    }
}
