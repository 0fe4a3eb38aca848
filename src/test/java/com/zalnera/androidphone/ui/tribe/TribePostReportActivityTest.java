package com.zalnera.androidphone.ui.tribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.RadioGroup;

import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.MainFragmentActivityTest;
import com.zalnera.localserver.Data;
import com.zalnera.vas.gamecenter.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "report" on a post's detail lists the server's reasons; committing one reports the post. */
@RunWith(RobolectricTestRunner.class)
public class TribePostReportActivityTest {

    @Test
    public void reportsThePostForAReason() throws Exception {
        TribePostDetailActivity post = TribePostDetailActivityTest.openPost("5001");
        post.findViewById(R.id.report_bt).performClick();
        TribePostReportActivity report = Robolectric.buildActivity(TribePostReportActivity.class,
                shadowOf(post).getNextStartedActivity()).setup().get();
        AppLauncher.runLooper(1000);
        RadioGroup reasons = report.findViewById(R.id.button_group);
        assertEquals(3, reasons.getChildCount());

        reasons.getChildAt(1).performClick();
        View commit = report.findViewById(R.id.commit);
        assertTrue(MainFragmentActivityTest.fingerSized(commit, commit.getHeight()));
        commit.performClick();
        AppLauncher.runLooper(800);
        JSONObject sent = Data.json("community").getJSONArray("reports").getJSONObject(0);
        assertEquals("5001 2 alice", sent.getString("postid") + " " + sent.getString("type") + " " + sent.getString("username"));
    }
}
