package com.zalnera.androidphone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zalnera.androidphone.AppLauncher;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Feedback: what the feedback page submits reaches the feedback server with the player's error code. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void pageSubmissionReachesTheFeedbackServer() throws Exception {
        LocalServer.start();
        // as the player's error view opens it (FeedbackClickListener)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)
                .putExtra("errorcode", "E-404").putExtra("identifycode", "no play address");
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();

        screen.submitFeedback("{\"error\":\"stalls\",\"message\":\"the video stops\",\"account\":\"me@example.com\"}", null);
        AppLauncher.runLooper(2000);

        assertTrue(screen.isFinishing());
        JSONArray stored = Data.json("data").getJSONArray("feedbacks");
        JSONObject last = stored.getJSONObject(stored.length() - 1);
        assertEquals("the video stops", last.getString("message"));
        assertEquals("E-404", last.getString("errorcode"));
        assertEquals(last.getInt("id"), FeedbackActivity.feedbackId);
    }
}
