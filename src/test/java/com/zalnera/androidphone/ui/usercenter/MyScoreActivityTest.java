package com.zalnera.androidphone.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.zalnera.android.data.model.LoginResult;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.login.ExLoginTask;
import com.zalnera.androidphone.ui.login.LoginCallback;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 5, points: the points screen (opened as the user centre's card opens it) shows the points the
 * growth server keeps, and its record screen lists the server's points log.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MyScoreActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private boolean loggedIn;

    @Before
    public void logIn() throws Exception {
        Data.reset();
        LocalServer.start();
        new ExLoginTask(app, "alice", "alice123", new LoginCallback<LoginResult>() {
            public void onResult(boolean success, String message, LoginResult data) {
                loggedIn = success;
            }
        }).execute();
        for (int i = 0; i < 50 && !loggedIn; i++) {
            AppLauncher.runLooper(100);
        }
        assertTrue(loggedIn);
    }

    @Test
    public void pointsAndTheirRecord() throws Exception {
        MyScoreActivity score = Robolectric.buildActivity(MyScoreActivity.class, new Intent(app, MyScoreActivity.class))
                .setup().get();
        TextView points = (TextView) score.findViewById(R.id.tv_score);
        for (int i = 0; i < 50 && !"120".equals(points.getText().toString()); i++) {
            AppLauncher.runLooper(100);
        }
        assertEquals("120", points.getText().toString());

        score.findViewById(R.id.layout_score_record).performClick();
        Intent next = shadowOf(score).getNextStartedActivity();
        UserCreditPointRecordActivity record = Robolectric.buildActivity(UserCreditPointRecordActivity.class, next)
                .setup().get();
        for (int i = 0; i < 50 && record.records == null; i++) {
            AppLauncher.runLooper(100);
        }
        assertEquals(1, record.records.size());
        assertEquals("完善个人资料", record.records.get(0).getTitle());
    }
}
