package com.zalnera.androidphone.ui.tribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.commentsv3.model.Comment;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.localserver.Data;
import com.zalnera.vas.gamecenter.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A post's link opens its detail and plays its video (the visit counts as hot); the user keeps it as a favourite. */
@RunWith(RobolectricTestRunner.class)
public class TribePostDetailActivityTest {

    /** Logs alice in and opens the post through its link, as the tribe lists open it. */
    public static TribePostDetailActivity openPost(String id) throws Exception {
        return openPost(TribeActivityTest.launcher(), id);
    }

    static TribePostDetailActivity openPost(Activity home, String id) throws Exception {
        Data.json("user-data").getJSONObject("sessions").put("alice", "tok-alice");
        AccountPreferences.setLogin(home, true);
        AccountPreferences.setUsername(home, "alice");
        AccountPreferences.setLoginToken(home, "tok-alice");
        TribePostDetailActivity detail = Robolectric.buildActivity(TribePostDetailActivity.class,
                TribeActivityTest.openLink(home, "app://aph.ixraren.com/v4/tribe/post/detail?id=" + id)).setup().get();
        AppLauncher.runLooper(1500);
        return detail;
    }

    @Test
    public void showsThePostAndKeepsIt() throws Exception {
        TribePostDetailActivity detail = openPost("5001");
        String shown = AppLauncher.texts(detail.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("这部电影的结尾太震撼了"));
        assertEquals("http://media.video.example/1001_ft1.mp4?type=ppvod&sid=1001&vid=1001&viewfrom=44", detail.playUrl);
        assertEquals(121, Data.json("community").getJSONArray("posts").getJSONObject(0).getInt("playcount")); // the hot report of the visit

        detail.findViewById(R.id.favourite_btn).performClick();
        AppLauncher.runLooper(800);
        assertEquals("[\"5003\",\"5001\"]", Data.json("community").getJSONObject("favorites").getJSONArray("alice").toString());
    }

    @Test
    public void listsTheCommentsWithTheirReplies() throws Exception {
        Activity home = TribeActivityTest.launcher();
        Data.json("user-data").getJSONArray("comments")
                .put(new JSONObject().put("id", 4).put("source", "tribe").put("refId", "post_5001").put("username", "bob").put("content", "结尾真好"))
                .put(new JSONObject().put("id", 5).put("source", "tribe").put("refId", "post_5001").put("username", "alice")
                        .put("content", "同意").put("parentId", 4).put("replyId", 4).put("replyUsername", "bob"));
        TribePostDetailActivity detail = openPost(home, "5001");
        ExpandableListAdapter listed = TribeActivityTest.find(detail.commentView, ExpandableListView.class).getExpandableListAdapter();
        assertEquals("结尾真好", ((Comment) listed.getGroup(0)).getContent());
        assertEquals("同意", ((Comment) listed.getChild(0, 0)).getContent());
    }
}
