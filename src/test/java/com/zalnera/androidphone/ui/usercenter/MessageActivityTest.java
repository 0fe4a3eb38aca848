package com.zalnera.androidphone.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.zalnera.android.data.model.LoginResult;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.MainFragmentActivityTest;
import com.zalnera.androidphone.ui.entertainment.columns.MyChannelDetailActivity;
import com.zalnera.androidphone.ui.login.ExLoginTask;
import com.zalnera.androidphone.ui.login.LoginCallback;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The messages screen, opened with the user centre link's intent, lists the replies others wrote to the user (a channel's card opens the channel), and answers one. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private boolean loggedIn;

    @Before
    public void logIn() throws Exception {
        Data.reset();
        LocalServer.start();
        new ExLoginTask(app, "bob", "bob456", new LoginCallback<LoginResult>() {
            public void onResult(boolean success, String message, LoginResult data) {
                loggedIn = success;
            }
        }).execute();
        for (int i = 0; i < 50 && !loggedIn; i++) {
            AppLauncher.runLooper(100);
        }
        assertTrue(loggedIn);
    }

    /** Opens the screen as the user centre's link does and waits for the first page. */
    private MessageLayout open() throws Exception {
        Intent intent = new Intent(app, MessageActivity.class).putExtra(MessageActivity.typeExtraKey, 0)
                .putExtra(MessageActivity.titleExtraKey, app.getString(R.string.my_feeds));
        MessageLayout layout = Robolectric.buildActivity(MessageActivity.class, intent).setup().get().messageLayout;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the screen loads 200 ms after its first resume
        for (int i = 0; i < 50 && layout.pageLists.isEmpty(); i++) {
            AppLauncher.runLooper(100);
        }
        return layout;
    }

    @Test
    public void listsRepliesToTheUser() throws Exception {
        MessageLayout layout = open();
        assertEquals(2, layout.pageLists.size());
        assertTrue(AppLauncher.texts(layout.adapter.getView(1, null, layout.listView)).contains("Agreed."));
        assertEquals("2", layout.nextToken);
        // the newest replies to his post on a channel: its card opens the channel
        MainFragmentActivityTest.tap(layout, "美食频道");
        assertEquals(MyChannelDetailActivity.class.getName(), shadowOf((Activity) layout.getContext()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void answersAMessage() throws Exception {
        MessageLayout layout = open();
        // the row's menu "reply" hands its comment to the list
        layout.adapter.onVideoSelected(layout.pageLists.get(0).get(0));
        Dialog reply = ShadowDialog.getLatestDialog();
        // only spaces: the server refuses it, the screen stays with 发送失败 and the dialog takes another try
        ((EditText) reply.findViewById(R.id.reply_edit)).setText("   ");
        shadowOf(Looper.getMainLooper()).idle(); // the shown dialog lays out
        MainFragmentActivityTest.tap(reply.getWindow().getDecorView(), app.getString(R.string.comment_send));
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
            AppLauncher.runLooper(100);
        }
        assertEquals(app.getString(R.string.send_failure), ShadowToast.getTextOfLatestToast());
        assertTrue(reply.isShowing() && reply.findViewById(R.id.replybtn).isEnabled() && !((Activity) layout.getContext()).isFinishing());
        ((EditText) reply.findViewById(R.id.reply_edit)).setText("Thanks, Alice.");
        reply.findViewById(R.id.replybtn).performClick();
        for (int i = 0; i < 50 && reply.isShowing(); i++) {
            AppLauncher.runLooper(100);
        }
        assertEquals(app.getString(R.string.send_success), ShadowToast.getTextOfLatestToast());
        JSONArray comments = Data.json("user-data").getJSONArray("comments");
        JSONObject answer = comments.getJSONObject(comments.length() - 1);
        assertEquals("Thanks, Alice.", answer.getString("content"));
        assertEquals("alice", answer.getString("replyUsername"));
    }
}
