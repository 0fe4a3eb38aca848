package com.zalnera.androidphone.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.login.LoginFlow;
import com.zalnera.vas.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Points: the points screen (opened by the app's points link) shows the points the
 * growth server keeps, and its record screen lists the server's points log.
 */
@RunWith(RobolectricTestRunner.class)
public class MyScoreActivityTest {
    @Test
    public void pointsAndTheirRecord() throws Exception {
        LoginFlow.logIn("alice", "alice123");
        MyScoreActivity score = Robolectric.buildActivity(MyScoreActivity.class, AppLink.open("usercenter/score"))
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
